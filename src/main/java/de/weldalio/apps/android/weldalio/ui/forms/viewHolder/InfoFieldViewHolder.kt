/*
 * Shows a read-only form row with a title and a value, and sets no click handling.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.databinding.RvItemFormInfoFieldBinding
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.InfoFormItem

class InfoFieldViewHolder(binding: RvItemFormInfoFieldBinding) :
    FormBaseViewHolder<InfoFormItem>(binding.root) {

    private val titleField = binding.formInfoFieldTitle
    private val valueField = binding.formInfoFieldValue

    override fun bindItem(
        item: InfoFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        titleField.setText(item.title)
        // The value is assigned straight as text, while the title goes through the setText
        // extension.
        valueField.text = item.value
    }
}
