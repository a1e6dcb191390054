/*
 * Holds one track's now-playing data, every field optional, with a generated Moshi adapter.
 */
package de.weldalio.apps.android.weldalio.radio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadioMetadata(
    val stream: String?,
    val title: String?,
    val artist: String?,
    val coverUrl: String?,
    val itunesUrl: String?
)
