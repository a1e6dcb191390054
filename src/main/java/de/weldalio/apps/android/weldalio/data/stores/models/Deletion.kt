/*
 * Record of a store_id with a Date, mapped one-to-one to the JSON keys date and store_id.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Deletion(
        @Json(name = "date") val date: Date,
        @Json(name = "store_id") val store_id: String
)
