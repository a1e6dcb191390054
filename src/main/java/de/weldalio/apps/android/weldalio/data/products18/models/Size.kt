/*
 * Moshi-generated size record; all three fields are non-null strings without defaults, so a
 * missing key fails parsing.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Size(
    @Json(name = "size_value") val value: String,
    @Json(name = "size_name") val name: String,
    @Json(name = "bar_code") val barCode: String
)
