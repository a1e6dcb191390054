/*
 * JSON form of the action attached to a common item's image, with action read as a MenuAction.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction

/**
 * Only properties has a default, an empty mutable map, so that key may be absent; the other three
 * are required.
 */
@JsonClass(generateAdapter = true)
data class MoshiCommonStartPageItemImageAction(
        @Json(name = "displayText") val displayText: String,
        @Json(name = "translationKey") val translationKey: String,
        @Json(name = "action") val action: MenuAction,
        @Json(name = "properties") val properties: MutableMap<String, Any> = mutableMapOf()
)
