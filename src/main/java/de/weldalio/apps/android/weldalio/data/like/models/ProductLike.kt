/*
 * Like for a product. Its itemId may combine a product id and a variant id joined by an
 * underscore.
 */
package de.weldalio.apps.android.weldalio.data.like.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductLike(
    override val itemId: String
) : Like {

    companion object {
        internal const val TYPE = "ProductExternal"

        private const val DIVIDER = "_"
    }

    override val type = TYPE

    /**
     * Gives a value only when itemId splits into exactly two parts: "abc_12" gives "abc", while
     * "abc" or "a_b_c" gives null.
     */
    fun getProductId(): String? {
        val split = itemId.split(DIVIDER)
        return if (split.size == 2) split.first() else null
    }

    /**
     * Same rule as getProductId but takes the second part: "abc_12" gives "12".
     */
    fun getVariantId(): String? {
        val split = itemId.split(DIVIDER)
        return if (split.size == 2) split.last() else null
    }
}
