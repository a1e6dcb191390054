/*
 * Bottom-sheet header item for size info, recording whether it is expanded.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class ProductDetailBottomSheetModelSizeInfoHeader(
    override val itemId: String,
    val expanded: Boolean,
) : ProductDetailBottomSheetModel
