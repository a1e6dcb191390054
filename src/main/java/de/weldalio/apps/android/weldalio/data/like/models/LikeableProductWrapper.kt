/*
 * Presents a product variant as a Likeable item whose id is the product id and the variant id
 * joined by an underscore. The companion functions split such an id back into those two parts.
 */
package de.weldalio.apps.android.weldalio.data.like.models

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant

class LikeableProductWrapper(
  private val product: Product,
  private val variant: ProductVariant
) : Likeable {

  override val type: String
    get() = CLASS_NAME

  override val itemId: String
    get() = "${variant.productId}$DIVIDER${variant.id}"

  fun getProduct(): Product {
    return product
  }

  fun getVariant(): ProductVariant {
    return variant
  }


  companion object {
    const val CLASS_NAME = "ProductExternal"
    const val DIVIDER = "_"

    /**
     * Gives a value only when the split yields exactly two parts, so "a_b_c" (an underscore inside
     * either id) or an id with no underscore returns null.
     */
    fun getProductId(parseId: String): String? {
      val split = parseId.split(DIVIDER)
      return if (split.size == 2) {
        split.first()
      } else {
        null
      }
    }

    fun getVariantId(parseId: String): String? {
      val split = parseId.split(DIVIDER)
      return if (split.size == 2) {
        split.last()
      } else {
        null
      }
    }
  }
}
