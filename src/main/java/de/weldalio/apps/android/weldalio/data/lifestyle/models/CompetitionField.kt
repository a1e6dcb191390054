/*
 * Holds one competition form field as read from or written to JSON, using the generated Moshi
 * adapter.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompetitionField(val name: String,
                            val type: FieldType,
                            val required: Boolean,
                            val value: String)
