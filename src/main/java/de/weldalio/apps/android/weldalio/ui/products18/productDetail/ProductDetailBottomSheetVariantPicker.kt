/*
 * A bottom sheet item that carries a text title, a list of variants and an Int
 * selectedVariantIndex, keyed by the itemId required by ProductDetailBottomSheetModel.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant

data class ProductDetailBottomSheetVariantPicker(
        override val itemId: String,
        val title: String,
        val variants: List<ProductVariant>,
        val selectedVariantIndex: Int
) : ProductDetailBottomSheetModel
