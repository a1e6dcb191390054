/*
 * Bottom sheet row pairing an asset path and its height with an identifier string for one item.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class ProductDetailBottomSheetBrandAndIdentifier(
    override val itemId: String,
    val assetPath: String,
    val identifier: String,
    val assetHeight: Int
) : ProductDetailBottomSheetModel
