/*
 * Binds an ActionFormItem row by showing its title and icon. A tap on the whole row or on the icon
 * button sends the item to onItemClick; onChange is not used.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.databinding.RvItemFormActionBinding
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ActionFormItem

class ActionViewHolder(binding: RvItemFormActionBinding) : FormBaseViewHolder<ActionFormItem>(binding.root) {

    private val button = binding.formActionImage
    private val text = binding.formActionText

    override fun bindItem(
        item: ActionFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        text.setText(item.title)
        button.setImageResource(item.icon)

        // The listeners are set again on each bind, so a recycled holder reports the item it
        // currently shows.
        itemView.setOnClickListener {
            onItemClick(item)
        }

        button.setOnClickListener {
            onItemClick(item)
        }

    }
}
