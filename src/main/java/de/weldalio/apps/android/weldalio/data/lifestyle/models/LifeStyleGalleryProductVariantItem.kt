/*
 * Gallery item that points to one product variant through productId and variantId. product starts
 * null and has to be assigned before variant can return anything.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant

@JsonClass(generateAdapter = true)
data class LifeStyleGalleryProductVariantItem(
    @Json(name = "productId") val productId: String?,
    @Json(name = "variantId") val variantId: String?
) : LifeStyleGalleryItem {

    var product: Product? = null

    /**
     * Searched again on every access. With productId "p1" and variantId "v2", only a variant whose
     * id is v2 and whose productId is p1 matches. The result is null while product is null or when
     * nothing matches.
     */
    val variant: ProductVariant?
        get() = product?.variants?.find { it.id == variantId && it.productId == productId }
}
