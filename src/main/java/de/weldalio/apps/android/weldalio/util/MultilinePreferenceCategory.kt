/*
 * A preference category whose summary text can wrap across several lines instead of being cut off
 * after one.
 */
package de.weldalio.apps.android.weldalio.util

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

class MultilinePreferenceCategory @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PreferenceCategory(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The safe cast leaves a layout that has no TextView summary unchanged, and wrapping stops
        // at ten lines.
        val summary = holder.findViewById(android.R.id.summary) as? TextView
        summary?.apply {
            isSingleLine = false
            maxLines = 10
        }
    }
}
