/*
 * Converts the text shown in a date field back to storage form. It parses the text with the
 * holder's dateFormatter and passes it to onChange as yyyy-MM-dd from isoDateFormatter. Empty
 * text, a null parse result or a parse failure sends an empty string, and failures are logged.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.text.ParseException

internal class LocalizedDateChangeListener(
    private val onChange: (String) -> Unit,
    private val holder: CompetitionFieldAdapter.CompetitionFieldViewHolder
) : (String) -> Unit {
    override fun invoke(localized: String) {
        if (localized.isEmpty()) {
            onChange("")
            return
        }
        try {
            // Uses the holder's own formatters, so display and storage formats match the ones
            // bindInputField used.
            val date = holder.dateFormatter.parse(localized)
            date?.let {
                onChange(holder.isoDateFormatter.format(it))
            } ?: run {
                onChange("")
            }
        } catch (e: ParseException) {
            CrashReporter.logException(e)
            onChange("")
        }
    }
}
