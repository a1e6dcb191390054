/*
 * Shows the collapsed delete-profile entry as underlined text. A tap anywhere on the row sends the
 * item to onItemClick.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.graphics.Paint
import de.weldalio.apps.android.weldalio.databinding.RvItemFormDeleteProfileCollapsedBinding
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DeleteProfileFormItem

class DeleteProfileCollapsedViewHolder(binding: RvItemFormDeleteProfileCollapsedBinding) :
    FormBaseViewHolder<DeleteProfileFormItem>(binding.root) {

    private val label = binding.formTextButton

    init {
        // The underline is added once per holder, and OR-ing keeps the paint flags already set on
        // the view.
        label.paintFlags = label.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun bindItem(
        item: DeleteProfileFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {

        label.setText(item.title)

        itemView.setOnClickListener {
            onItemClick(item)
        }

    }

}
