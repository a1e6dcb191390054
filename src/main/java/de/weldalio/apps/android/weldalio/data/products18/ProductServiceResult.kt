/*
 * Moshi-generated JSON model of a product page. A missing items key yields an empty list, an
 * explicit null stays null, and totalCount is required.
 */
package de.weldalio.apps.android.weldalio.data.products18

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.products18.models.Product

@JsonClass(generateAdapter = true)
data class ProductServiceResult(
    val items: List<Product>? = emptyList(),
    val totalCount: Int,
)
