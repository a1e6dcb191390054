/*
 * Header item for disposal-note info, carrying its expanded state.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class ProductDetailBottomSheetDisposalNoteInfoHeader(override val itemId: String, val expanded: Boolean) : ProductDetailBottomSheetModel
