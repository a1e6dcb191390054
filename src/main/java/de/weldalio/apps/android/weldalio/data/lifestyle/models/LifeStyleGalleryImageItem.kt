package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.products.models.Image

/**
 * Image item model
 */
@JsonClass(generateAdapter = true)
class LifeStyleGalleryImageItem(

    val image: Image?

) : LifeStyleGalleryItem
