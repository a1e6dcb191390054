/*
 * Immutable request body holding platform, device token and installation id, all required non-null
 * strings.
 */
package de.weldalio.apps.android.weldalio.data.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushReceivedBody(
    val platform: String,
    val deviceToken: String,
    val installationId: String
)
