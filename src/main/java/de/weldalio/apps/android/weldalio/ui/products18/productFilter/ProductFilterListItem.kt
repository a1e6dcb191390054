/*
 * Common shape of rows in the filter list: a numeric id plus display text.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

interface ProductFilterListItem {
    val itemId: Long
    val text: String
}
