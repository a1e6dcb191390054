/*
 * Moshi model for one loyalty image: its name, path, tag list and URL.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyImage(
    val name: String,
    val path: String,
    val tags: List<String>,
    val url: String
)
