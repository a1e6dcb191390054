/*
 * Enumerates interstitial display styles; Moshi maps each constant to its @Json string.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import com.squareup.moshi.Json

enum class InterstitialStyle {
    @Json(name = "notification")
    Notification,

    @Json(name = "popUp")
    PopUp,

    @Json(name = "fullScreen")
    FullScreen
}
