/*
 * Moshi model of a competition, with its start and end kept as raw strings and its own form
 * fields.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Competition(
    val id: String,
    val type: String,
    val name: String,
    val description: String,
    val start: String,
    val end: String,
    val active: Boolean,
    val terms: String?,
    val fields: List<CompetitionField>
) {
    /**
     * The two competition kinds; the type property itself stays a plain String.
     */
    enum class CompetitionType {
        ONCE, DAILY
    }
}
