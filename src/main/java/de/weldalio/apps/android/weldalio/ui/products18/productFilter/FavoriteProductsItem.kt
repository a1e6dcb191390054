/*
 * Product filter list row carrying a count, with a constant id and constant text.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

data class FavoriteProductsItem(val count: Int) : ProductFilterListItem {

    override val itemId: Long
        get() = 1041263806

    override val text: String
        get() = "NYFavoriteProductsItem"
}
