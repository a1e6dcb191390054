package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.like.models.Likeable

/**
 * A simple class to reference a single product variant. Contains an updatable
 * reference to the corresponding product (variable [product]). In case that product object is
 * absent, [variant] returns `null`.
 */
@JsonClass(generateAdapter = true)
data class ProductPointer(
    @Json(name = "product_id") val productId: String,
    @Json(name = "variant_id") val variantId: String,
    var product: Product? = null
) : Likeable {

    /**
     * Joins both ids with an underscore, e.g. product "123" and variant "7" give "123_7".
     */
    override val itemId: String
        get() = "${productId}_${variantId}"

    /**
     * Every pointer reports this same fixed type.
     */
    override val type: String
        get() = ProductVariant.LIKEABLE_TYPE

    /**
     * Returns the concrete product variant.
     */
    val variant: ProductVariant?
        get() = product?.variants?.find { it.id == variantId && it.productId == productId }

    /**
     * Returns the cutout image of the concrete product variant.
     */
    val cutout: Image?
        get() = variant?.defaultCutoutImage
}
