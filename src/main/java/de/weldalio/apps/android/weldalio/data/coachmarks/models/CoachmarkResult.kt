/*
 * Moshi-generated JSON model holding a format version and per-view coachmarks, defaulting to
 * version "1.0" with no views.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CoachmarkResult(
        val version: String = "1.0",
        val views: List<View> = mutableListOf()
)
