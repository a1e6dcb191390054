/*
 * Moshi-generated JSON model pairing a view identifier with its coachmarks.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class View(
        val viewId: String,
        val coachmarks: List<Coachmark>
)
