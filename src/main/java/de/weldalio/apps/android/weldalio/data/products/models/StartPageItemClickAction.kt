/*
 * Start page click action: display text, optional translation key, a MenuAction and a mutable
 * properties map, empty by default.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction

@JsonClass(generateAdapter = true)
data class StartPageItemClickAction(
    val displayText: String,
    val translationKey: String?,
    val action: MenuAction,
    val properties: MutableMap<String, Any> = mutableMapOf()
)
