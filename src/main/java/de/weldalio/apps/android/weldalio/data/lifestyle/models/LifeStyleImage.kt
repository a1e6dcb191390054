/*
 * Image content block whose url is read from the wrapped image on each access rather than being
 * stored.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.products.models.Image

@JsonClass(generateAdapter = true)
data class LifeStyleImage(val image: Image) : LifeStyleContent {
    val url: String get() = image.url
}
