/*
 * Pairs a language with a text read from the JSON description field.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDescription(
    val language: String,
    @Json(name = "description") val text: String
)
