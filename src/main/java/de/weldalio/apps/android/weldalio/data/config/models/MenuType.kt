/*
 * Moshi reads the JSON values main, ifRoom and never as these constants.
 */
package de.weldalio.apps.android.weldalio.data.config.models

import com.squareup.moshi.Json

enum class MenuType {
    @Json(name = "main")
    MAIN,

    @Json(name = "ifRoom")
    IF_ROOM,

    @Json(name = "never")
    NEVER
}
