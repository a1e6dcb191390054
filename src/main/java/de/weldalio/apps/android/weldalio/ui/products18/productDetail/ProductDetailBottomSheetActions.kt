/*
 * Bottom sheet row holding an item's liked state and whether its like button is enabled.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class ProductDetailBottomSheetActions(
    override val itemId: String,
    val liked: Boolean,
    val likeButtonEnabled: Boolean
) : ProductDetailBottomSheetModel
