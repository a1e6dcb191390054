/*
 * Binds the cancel and save buttons at the end of a form section. Save is coloured by the item's
 * state, and each tap is handed back to the item itself rather than to the adapter's callbacks.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import de.weldalio.apps.android.weldalio.databinding.RvItemFormSectionButtonsBinding
import de.weldalio.apps.android.weldalio.setBackgroundColorForState
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SectionButtonsFormItem

class SectionButtonsViewHolder(binding: RvItemFormSectionButtonsBinding) :
    FormBaseViewHolder<SectionButtonsFormItem>(binding.root) {

    private val cancelButton = binding.formSectionButtonCancel
    private val saveButton = binding.formSectionButtonSave

    override fun bindItem(
        item: SectionButtonsFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        // Re-applied on every bind, so a recycled row reflects the current item's state.
        saveButton.setBackgroundColorForState(item.state)
        cancelButton.setOnClickListener { item.cancelActions(item) }
        saveButton.setOnClickListener { item.saveAction(item) }
    }
}
