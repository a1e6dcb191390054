/*
 * Gallery content block read by Moshi; a missing title or items list becomes an empty string or an
 * empty list.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifeStyleGallery(
    val title: String = "",
    val items: List<LifeStyleGalleryItem> = ArrayList(),
) : LifeStyleContent
