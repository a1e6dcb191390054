/*
 * Binds a SwitchFormItem to a row with a title, description, switch and error text, and records
 * user toggles back into the item. The shown state is newValue when set, otherwise value. newValue
 * is reset to null whenever the switch matches the stored value, so it holds only a pending
 * change. Each real toggle is reported through onChange.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.RvItemFormSwitchBinding
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SwitchFormItem

class SwitchViewHolder(binding: RvItemFormSwitchBinding) :
    FormBaseViewHolder<SwitchFormItem>(binding.root) {

    private val title = binding.formSwitchTitle
    private val description = binding.formSwitchDescription
    private val switchView = binding.formSwitchSwitch
    private val error = binding.formSwitchError

    override fun bindItem(
        item: SwitchFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        title.setText(item.title)
        // A null title hides the view entirely instead of leaving an empty gap.
        title.visibility = if (item.title != null) View.VISIBLE else View.GONE

        description.setText(item.description, markMandatory = item.mandatory)
        // Set error color for description
        description.setTextColor(
            ResourcesCompat.getColor(
                description.resources,
                if (item.errorMessage != null) R.color.error else R.color.nyGrey,
                null
            )
        )
        // Set switch
        switchView.setOnCheckedChangeListener(null)
        // The listener was cleared just before, so this programmatic set does not fire the
        // previous item's callback on a recycled row.
        switchView.isChecked = item.newValue ?: item.value
        switchView.tag = item.id
        switchView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != (item.newValue ?: item.value)) {
                // Example: with value false, switching on sets newValue to true, and switching off
                // again returns newValue to null because it matches value.
                if (item.value == isChecked) {
                    item.newValue = null
                } else {
                    item.newValue = isChecked
                }
                onChange(item)
            }
        }
        // Set error

        error.setText(item.errorMessage)
        // The error line is shown only while the item carries an error message.
        error.visibility = if (item.errorMessage == null) View.GONE else View.VISIBLE
    }
}
