/*
 * Mutable latitude and longitude pair, named lat and lng in code.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Loc(
        @Json(name = "latitude") var lat: Double,
        @Json(name = "longitude") var lng: Double
)
