/*
 * Marks a list entry in the product detail bottom sheet, identified by its id.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

data class Divider(
    override val itemId: String
): ProductDetailBottomSheetModel
