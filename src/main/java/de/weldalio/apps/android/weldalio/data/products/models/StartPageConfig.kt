/*
 * Start page settings made of five non-null strings, read and written as JSON through Moshi.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartPageConfig(
    val updatedAt: String,
    val womenMobileImageKey: String,
    val womenMobileImageUrl: String,
    val menMobileImageKey: String,
    val menMobileImageUrl: String,
)
