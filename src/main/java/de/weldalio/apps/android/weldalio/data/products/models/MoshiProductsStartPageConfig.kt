/*
 * Holds the JSON-parsed start page config and turns it into ProductsStartPageConfig, passing
 * version, config and properties through unchanged.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiProductsStartPageConfig(
    val version: String = "",
    val items: List<MoshiProductStartPageItem> = emptyList(),
    val config: StartPageConfig?,
    var properties: Map<String, String> = emptyMap()
) {
    /**
     * Each item converts itself and list order is kept, so an empty list stays empty.
     */
    fun toProductStartPageConfig(): ProductsStartPageConfig {
        return ProductsStartPageConfig(
            version,
            items.map { item -> item.toProductStartPageItem() },
            config,
            properties
        )
    }
}
