/*
 * A bottom sheet item that holds a list of products under an Int title, keyed by the itemId
 * required by ProductDetailBottomSheetModel.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.products18.models.Product

data class ProductDetailBottomSheetProducts(
        override val itemId: String,
        val title: Int,
        val items: List<Product>
) : ProductDetailBottomSheetModel
