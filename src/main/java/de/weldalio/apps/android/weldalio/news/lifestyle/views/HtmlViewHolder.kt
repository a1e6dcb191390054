/*
 * Renders a lifestyle HTML block as styled text in a TextView, with an optional headline above it.
 * bind wraps the raw markup with prettifyHTML, which rewrites link tags and turns CRLF-separated
 * lines into paragraphs, then parses it with HtmlCompat. replaceHeadingStyle then enlarges bold,
 * size-tagged runs, and the result becomes the view's text. currentContent holds the last wrapped
 * HTML so that rebinding the same content does no work. A custom LinkMovementMethod reports the
 * URL of each tapped link to analytics before letting the normal link handling run.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleHTML
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleHTMLTextAlignType
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleWebBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder

class HtmlViewHolder(binding: RvItemLifestyleWebBinding, private val analyticsRepository: AnalyticsRepository) : LifeStyleBaseViewHolder(binding.root) {
    private val headline = binding.lifestyleWebHeadline
    private val contentView = binding.lifestyleWebWebview
    /**
     * Holds the wrapped HTML last shown, so bind can tell whether the item changed; null until the
     * first bind.
     */
    private var currentContent: String? = null

    init {
        contentView.isNestedScrollingEnabled = false
        contentView.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
                // Only a finger lift is checked for a link; other touch actions go straight to the
                // default handling.
                if (event.action != MotionEvent.ACTION_UP) {
                    return super.onTouchEvent(widget, buffer, event)
                }

                var x = event.x.toInt()
                var y = event.y.toInt()

                // Touch coordinates are relative to the view, so padding is removed and scroll
                // added to get positions inside the text layout.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                // The character offset under the finger is used to look up the link spans that
                // cover it.
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val links = buffer.getSpans(off, off, URLSpan::class.java)
                if (links.isEmpty().not()) {
                    val url = links[0].url
                    // When spans overlap, only the first link found is tracked.
                    analyticsRepository.trackEvent(AnalyticsEventType.LS_SELECT_CONTENT, url)
                }
                // Always delegates, so the link is still opened after tracking, and taps that miss
                // every link behave as usual.
                return super.onTouchEvent(widget, buffer, event)
            }
        }
    }

    /**
     * For example, "a\r\nb" becomes "<p>a</p><p>b</p>"; an empty string gives a single empty
     * "<p></p>".
     */
    private fun makeParagraphs(text: String): String {
        val paragraphs = text.split("\r\n")

        return paragraphs.joinToString(prefix = "<p>", separator = "</p><p>", postfix = "</p>")
    }

    /**
     * Links are rewritten before the text is split into paragraphs, and the whole result is
     * wrapped in a minimal HTML document for HtmlCompat.
     */
    private fun prettifyHTML(html: String): String {
        val innerHtml = html.trim().replaceLinks()
        return """
            <!DOCTYPE html>
            <html>
            <body>
            ${makeParagraphs(innerHtml)}
            </body>
            </html>
            """.trimIndent()
    }

    // Bold spans that cover the same range as a relative size span are treated as headings and enlarged.
    private fun Spanned.replaceHeadingStyle() {
        // If the parsed text is not a SpannableStringBuilder, every later step is skipped through
        // the null-safe calls and the text is left as it is.
        val spannableText = this as? SpannableStringBuilder
        val toBeRemoved = mutableListOf<Any>()
        val boldCharacters = spannableText?.getSpans(0, this.length - 1, StyleSpan::class.java)?.toList()?.filter { it.style == Typeface.BOLD }
        val sizeSpans = spannableText?.getSpans(0, this.length - 1, RelativeSizeSpan::class.java)?.toList()?.filter {
            // Only these exact size factors are treated as heading candidates; any other factor is
            // left alone.
            listOf(1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f).contains(it.sizeChange)
        }

        sizeSpans?.forEach {
            val spanStart = spannableText!!.getSpanStart(it)
            val spanEnd = spannableText.getSpanEnd(it)

            val boldSpan = boldCharacters?.firstOrNull { span ->
                spanStart == spannableText.getSpanStart(span) && spanEnd == spannableText.getSpanEnd(span)
            }

            // A heading needs a bold span with exactly the same start and end as the size span;
            // both are then replaced by a single 2x size span.
            if (boldSpan != null) {
                toBeRemoved.add(boldSpan)
                toBeRemoved.add(it)

                val span = RelativeSizeSpan(2f)
                spannableText.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            for (span in toBeRemoved) {
                spannableText.removeSpan(span)
            }
        }
    }

    private fun String.replaceLinks(): String {
        // For example, "<link x>t</link>" becomes "<a href= x>t</a>", so the text after "link" is
        // taken as the href value.
        return this.replace("<link", "<a href=").replace("</link>", "</a>")
    }

    override fun bind(context: Context, item: Any, onClickContent: ((Any) -> Unit)?, onRequestLike: () -> Boolean) {
        val lifeStyleHTML = item as LifeStyleHTML
        val html = prettifyHTML(lifeStyleHTML.html)
        // When the wrapped HTML equals the last bound one, the whole rebuild is skipped, including
        // alignment and headline.
        if (currentContent != html) {
            currentContent = html
            // Block elements such as div are separated by a single line break instead of the
            // default blank line.
            val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
            spanned.replaceHeadingStyle()
            contentView.text = spanned
            // An unknown or missing value falls back to view start.
            run {
                val align = when (lifeStyleHTML.blockAttributes?.textAlign) {
                    LifeStyleHTMLTextAlignType.TEXT_ALIGN_RIGHT.json -> View.TEXT_ALIGNMENT_TEXT_END
                    LifeStyleHTMLTextAlignType.TEXT_ALIGN_LEFT.json -> View.TEXT_ALIGNMENT_TEXT_START
                    LifeStyleHTMLTextAlignType.TEXT_ALIGN_CENTER.json -> View.TEXT_ALIGNMENT_CENTER
                    else -> View.TEXT_ALIGNMENT_VIEW_START
                }
                contentView.textAlignment = align
            }

            // A blank title counts as missing, and the headline is removed from the layout with
            // GONE rather than left as an empty gap.
            val headlineText = if (lifeStyleHTML.title.isNotBlank()) lifeStyleHTML.title else null
            headline.text = headlineText
            headline.visibility = if (headlineText != null) View.VISIBLE else View.GONE
        }
    }
}
