/*
 * Opening and closing text for one weekday; no field has a default, so JSON missing any of them
 * fails parsing.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Opening(
    @Json(name ="week_day")
    var weekDay: String,
    var opening: String,
    var closing: String
)
