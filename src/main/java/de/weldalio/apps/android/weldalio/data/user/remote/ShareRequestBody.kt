/*
 * Request body pairing a type string with a url, both required.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareRequestBody(
    val type: String,
    val url: String,
)
