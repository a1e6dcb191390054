/*
 * Bottom-sheet list item carrying model size and product size text, keyed by itemId.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class ProductDetailBottomSheetModelSizeInfo(
    override val itemId: String,
    val modelSize: String,
    val productSize: String,
) : ProductDetailBottomSheetModel
