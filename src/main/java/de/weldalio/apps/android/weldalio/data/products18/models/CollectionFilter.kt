/*
 * Moshi model of a filter whose value narrows BaseFilter's Any to Int. The active flag defaults to
 * false when the JSON omits it, and because it is a constructor var, toggling it changes equals
 * and hashCode.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionFilter(
    override val name: String,
    override val type: String,
    override val value: Int,
    @Json(name = "image_key") val imageKey: String?,
    override var active: Boolean = false,
) : BaseFilter
