/*
 * Common type for bottom sheet rows; itemId is the key DiffUtil matches rows by.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

interface ProductDetailBottomSheetModel {
    val itemId: String
}
