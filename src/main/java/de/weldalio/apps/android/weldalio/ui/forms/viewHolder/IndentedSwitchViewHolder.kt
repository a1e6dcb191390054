/*
 * Binds a switch form item and records the user's choice as a pending change against the saved
 * value.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.databinding.RvItemFormSwitchIndentedBinding
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SwitchFormItem

class IndentedSwitchViewHolder(binding: RvItemFormSwitchIndentedBinding) :
    FormBaseViewHolder<SwitchFormItem>(binding.root) {

    private val switch = binding.formSwitchSwitch
    private val title = binding.formSwitchTitle

    override fun bindItem(
        item: SwitchFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        title.setText(item.title)
        // Detaches the previous listener so that setting isChecked on a recycled row does not
        // report a change for the old item.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.newValue ?: item.value
        switch.setOnCheckedChangeListener { _, value ->
            if (value != (item.newValue ?: item.value)) {
                // Going back to the saved value clears newValue. For example, with value=false,
                // switching on sets newValue=true, and switching off again sets it back to null.
                if (item.value == value) item.newValue = null
                else item.newValue = value

                onChange(item)
            }
        }
    }
}
