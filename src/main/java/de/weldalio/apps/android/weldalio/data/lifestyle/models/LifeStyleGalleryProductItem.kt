/*
 * Gallery item that refers to a product only by its id, read from the JSON key product_id.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LifeStyleGalleryProductItem(@Json(name = "product_id") val productId: String) : LifeStyleGalleryItem
