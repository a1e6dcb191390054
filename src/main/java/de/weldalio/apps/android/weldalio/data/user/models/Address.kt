/*
 * Holds a postal address as four strings, each empty by default, for mapping to and from JSON with
 * Moshi.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val street: String = "",
    val city: String = "",
    val country: String = "",
    val postalCode: String = "",
) {
    companion object {
        const val MAX_ZIP_LENGTH_LOYALTY = 5
    }
}
