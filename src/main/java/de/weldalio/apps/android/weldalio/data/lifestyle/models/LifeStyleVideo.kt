/*
 * Holds one video entry of lifestyle content, every field nullable, with a Moshi adapter generated
 * for JSON conversion.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

import de.weldalio.apps.android.weldalio.data.products.models.Image

@JsonClass(generateAdapter = true)
data class LifeStyleVideo(
    val videoType: String?,
    val url: String?,
    val videoKey: String?,
    val previewImage: Image?
) : LifeStyleContent
