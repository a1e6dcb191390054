/*
 * List item for the disposal note, identified by itemId.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class ProductDetailBottomSheetDisposalNote(override val itemId: String) : ProductDetailBottomSheetModel
