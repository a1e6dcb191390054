/*
 * Moshi-serialised breakdown by country, platform and gender; unlike PushTarget, gender is plain
 * text here.
 */
package de.weldalio.apps.android.weldalio.data.push.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTargetStatistic(
    val country: String,
    val platform: PushTargetPlatform,
    val gender: String
)
