/*
 * Nested data object of a common item; no field has a default, so each key must be present and
 * non-null.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCommonStartPageItemData(
        @Json(name = "headline") val headline: String,
        @Json(name = "image") val image: Image,
        @Json(name = "imageAction") val imageAction: MoshiCommonStartPageItemImageAction
)
