/*
 * Holds parsed configuration; with Moshi's generated adapter, any field absent from the JSON keeps
 * its default, so version falls back to "0".
 */
package de.weldalio.apps.android.weldalio.data.config.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
    val menuItems: List<MenuItem> = emptyList(),
    val properties: Map<String, Any> = emptyMap(),
    val interstitials: List<Interstitial> = emptyList(),
    val version: String = "0"
)
