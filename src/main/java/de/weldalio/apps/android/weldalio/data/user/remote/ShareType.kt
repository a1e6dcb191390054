/*
 * Lists the share kinds, each with the exact string sent as its value.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import androidx.annotation.Keep

@Keep
enum class ShareType(val value: String) {
    Product("product"),

    Outfit("outfit"),

    DressFm("dressFM"),

    Timeline("timeline")
}
