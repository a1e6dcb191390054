/*
 * Moshi reads the JSON strings ios, both and android as these constants.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import com.squareup.moshi.Json

enum class AccessType {
    @Json(name = "ios")
    IOS,
    @Json(name = "both")
    BOTH,
    @Json(name = "android")
    ANDROID
}
