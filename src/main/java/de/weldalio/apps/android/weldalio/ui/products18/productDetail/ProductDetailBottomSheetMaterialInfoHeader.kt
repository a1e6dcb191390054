/*
 * Header item for material info, carrying its expanded state.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class ProductDetailBottomSheetMaterialInfoHeader(override val itemId: String, val expanded: Boolean) : ProductDetailBottomSheetModel
