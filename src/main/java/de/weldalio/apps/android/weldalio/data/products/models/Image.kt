/*
 * Mutable image URL and size; missing JSON keys fall back to an empty URL and zero width and
 * height.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(var url: String = "", var width: Int = 0, var height: Int = 0)
