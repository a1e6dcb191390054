/*
 * Start page config holding converted items; toProductStartPageConfig builds it from the parsed
 * form.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsStartPageConfig(
    val version: String = "",
    val items: List<ProductStartPageItem> = emptyList(),
    val config: StartPageConfig?,
    var properties: Map<String, String> = emptyMap()
)
