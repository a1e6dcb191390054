/*
 * Shows the expanded delete-profile entry with a title, a description, and confirm and cancel
 * buttons. A description flagged as having links is parsed as HTML. Its links are then rewritten
 * by replaceLinksWithMenuActions and made tappable. Confirm and cancel call the item's own
 * callbacks, while the separate click area sends the item to onItemClick.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.graphics.Paint
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.RvItemFormDeleteProfileExpandedBinding
import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DeleteProfileFormItem

class DeleteProfileExpandedViewHolder(binding: RvItemFormDeleteProfileExpandedBinding) :
    FormBaseViewHolder<DeleteProfileFormItem>(binding.root) {

    private val title = binding.formDeleteProfileExpandedTitle
    private val description = binding.formDeleteProfileExpandedDescription
    private val confirmButton = binding.formDeleteProfileExpandedConfirmButton
    private val cancelButton = binding.formDeleteProfileExpandedCancelButton
    private val closeButton = binding.formDeleteProfileExpandedClickArea

    init {
        title.paintFlags = title.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun bindItem(
        item: DeleteProfileFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {

        if (item.description.hasLink) {

            // Without LinkMovementMethod, the link spans in a TextView do not react to taps.
            description.movementMethod = LinkMovementMethod.getInstance()

            val context = description.context
            val source = item.description.toString(context)
            // If the description resolves to no string, it falls back to the plain setText path.
            if (source != null) {
                val spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT)
                description.text = spanned.replaceLinksWithMenuActions(context)
                // Link colour comes from R.color.inverseText rather than the default link colour.
                description.setLinkTextColor(ContextCompat.getColor(context, R.color.inverseText))
            } else {
                description.setText(item.description)
            }

        } else {
            // The movement method is not reset on this path, so a recycled holder that once showed
            // links keeps LinkMovementMethod.
            description.setText(item.description)
        }

        title.setText(item.title)
        confirmButton.setText(item.deleteButtonText)
        cancelButton.setText(item.cancelButtonText)

        confirmButton.setOnClickListener {
            item.onDeleteClicked(item)
        }

        cancelButton.setOnClickListener {
            item.onCancelClicked(item)
        }

        // Only this click area goes through onItemClick; the two buttons call the item's callbacks
        // instead.
        closeButton.setOnClickListener {
            onItemClick(item)
        }

    }

}
