package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonClass

/**
 * A newsletter channel and whether the customer is subscribed to it.
 */
@JsonClass(generateAdapter = true)
data class ChannelSetting(
    val name: String,
    val subscribed: Boolean
)
