/*
 * Shows a form header in its collapsed form: the title, plus an info icon that appears only when
 * the header has a description.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.view.View

import de.weldalio.apps.android.weldalio.databinding.RvItemFormHeadlineInfoCollapsedBinding
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.HeaderFormItem

class InfoTitleViewHolderCollapsed(binding: RvItemFormHeadlineInfoCollapsedBinding) :
    FormBaseViewHolder<HeaderFormItem>(binding.root) {

    private val titleField = binding.formHeadlineInfoCollapsedTitle
    private val infoIcon = binding.formHeadlineInfoCollapsedIcon

    override fun bindItem(
        item: HeaderFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        titleField.setText(item.title)
        itemView.setOnClickListener {
            // Rows without a description take the tap but never call onItemClick.
            if (item.description != null) onItemClick(item)
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        infoIcon.visibility = if (item.description == null) View.INVISIBLE else View.VISIBLE

    }
}
