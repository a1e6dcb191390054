/*
 * Shows a TextButtonFormItem as an underlined text button whose clicks pass the bound item to
 * onItemClick.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.graphics.Paint
import de.weldalio.apps.android.weldalio.databinding.RvItemFormTextButtonBinding
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextButtonFormItem

class TextButtonViewHolder(val binding: RvItemFormTextButtonBinding) :
    FormBaseViewHolder<TextButtonFormItem>(
        binding.root
    ) {

    /**
     * Runs once per holder, so the underline persists across rebinds, which change only the text
     * and the listener.
     */
    init {
        // Underline button text
        binding.formTextButton.paintFlags = binding.formTextButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun bindItem(
        item: TextButtonFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        binding.formTextButton.setOnClickListener {
            onItemClick(item)
        }
        binding.formTextButton.text = item.title.toString(binding.formTextButton.context)

    }
}
