/*
 * Binds a ButtonFormItem. The main button is coloured from item.state, shows the resolved title
 * and calls the item's own buttonAction on tap instead of onItemClick. A secondary cancel button
 * is shown only when the item carries both a cancel action and a cancel title.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.view.View
import de.weldalio.apps.android.weldalio.databinding.RvItemFormButtonBinding
import de.weldalio.apps.android.weldalio.setBackgroundColorForState
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ButtonFormItem

class ButtonViewHolder(binding: RvItemFormButtonBinding) : FormBaseViewHolder<ButtonFormItem>(binding.root) {

    private val actionButton = binding.formItemButtonButton
    private val cancelButton = binding.formItemButtonCancel

    override fun bindItem(
        item: ButtonFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        actionButton.setBackgroundColorForState(item.state)
        actionButton.text = item.title.toString(actionButton.context)
        actionButton.setOnClickListener {
            item.buttonAction(item)
        }

        // If either the action or the title is missing, the button is hidden. Both branches set
        // visibility, so a recycled holder never keeps a stale state.
        if (item.cancelButtonAction != null && item.cancelButtonTitle != null) {
            cancelButton.text = item.cancelButtonTitle.toString(cancelButton.context)
            cancelButton.setOnClickListener {
                // The property is read again when the click happens, hence the null-aware invoke.
                item.cancelButtonAction?.invoke(item)
            }
            cancelButton.visibility = View.VISIBLE
        } else {
            // GONE also removes the button from layout, not just from view.
            cancelButton.visibility = View.GONE
        }

    }

}
