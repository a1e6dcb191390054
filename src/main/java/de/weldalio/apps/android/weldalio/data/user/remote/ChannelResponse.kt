/*
 * Pairs an email with its list of ChannelSetting entries; both are required in JSON.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting

@JsonClass(generateAdapter = true)
data class ChannelResponse(
    val email: String,
    val channels: List<ChannelSetting>
)
