/*
 * Binds a static text form item to its text view. It applies the item's style, or the body text
 * appearance when none is set, and then sets the item's text.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import androidx.core.widget.TextViewCompat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.RvItemFormTextBinding
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ClickCallback
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextFormItem

class TextViewHolder(binding: RvItemFormTextBinding) :
    FormBaseViewHolder<TextFormItem>(binding.root) {

    private val textField = binding.formTextLinkText

    override fun bindItem(
        item: TextFormItem,
        onItemClick: ClickCallback,
        onChange: ClickCallback
    ) {
        with(textField) {
            // The appearance is set on every bind, so a recycled view does not keep an earlier
            // item's style.
            item.style?.let {
                TextViewCompat.setTextAppearance(this, it)
            } ?: TextViewCompat.setTextAppearance(this, R.style.NY_TextAppearance_Body1)
        }
        textField.setText(item.text)
    }
}
