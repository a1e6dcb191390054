/*
 * Customer groups, read from and written to JSON by constant name.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CustomerGroup {

    UNISEX,
    FEMALE,
    MALE,

    UNKNOWN,
}
