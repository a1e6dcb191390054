/*
 * Shows a form header in its expanded form and renders its description as HTML with tappable
 * links. getDescriptionString turns the description into a String for the view's context. bindItem
 * parses that string in compact mode, passes it through replaceLinksWithMenuActions and shows the
 * links in white. Taps on the click area go to onItemClick.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod

import androidx.core.text.HtmlCompat

import de.weldalio.apps.android.weldalio.databinding.RvItemFormHeadlineInfoExpandedBinding
import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions
import de.weldalio.apps.android.weldalio.setText
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.HeaderFormItem

class InfoTitleViewHolderExpanded(binding: RvItemFormHeadlineInfoExpandedBinding) :
    FormBaseViewHolder<HeaderFormItem>(binding.root) {

    private val titleField = binding.formHeadlineInfoExpandedTitle
    private val descriptionField = binding.formHeadlineInfoExpandedDescription
    private val clickArea = binding.formHeadlineInfoExpandedClickArea

    /**
     * A null description yields an empty string, so the HTML path then shows empty text.
     */
    private fun getDescriptionString(context: Context, item: HeaderFormItem): String {
        return if (item.description != null)
            item.description?.toString(context) ?: ""
        else
            ""
    }

    override fun bindItem(
        item: HeaderFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        val descriptionString = getDescriptionString(descriptionField.context, item)
        if (descriptionString != null) {
            // LinkMovementMethod is what makes the link spans in the text respond to taps.
            descriptionField.movementMethod = LinkMovementMethod.getInstance()
            val html =
                HtmlCompat.fromHtml(descriptionString, HtmlCompat.FROM_HTML_MODE_COMPACT)
            descriptionField.text = html.replaceLinksWithMenuActions(descriptionField.context)
            descriptionField.setLinkTextColor(
                Color.WHITE
            )
        } else {
            descriptionField.setText(item.description)
        }
        titleField.setText(item.title)
        // Only the click area, not the whole row, reports the tap.
        clickArea.setOnClickListener {
            onItemClick(item)
        }
    }

}
