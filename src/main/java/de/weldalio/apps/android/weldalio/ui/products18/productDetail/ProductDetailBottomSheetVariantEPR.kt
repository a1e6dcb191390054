/*
 * Bottom-sheet item that wraps a single ProductVariant, identified by itemId like the other sheet
 * models.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant

data class ProductDetailBottomSheetVariantEPR(
    override val itemId: String,
    val productVariant: ProductVariant
) : ProductDetailBottomSheetModel
