/*
 * Bottom sheet row with label text, nullable styled original and current prices, a visibility flag
 * for each price, and a big sale flag.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.text.SpannableString

data class ProductDetailBottomSheetLabel(
    override val itemId: String,
    val label: String,
    val originalPrice: SpannableString?,
    val price: SpannableString?,
    val originalPriceVisible: Boolean,
    val priceVisible: Boolean,
    val bigSale: Boolean
) : ProductDetailBottomSheetModel
