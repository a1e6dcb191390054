/*
 * Category row for the product filter list, whose id and text both come from its name.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

data class FilterCategoryItem(
    val name: String,
    val expanded: Boolean = false
) : ProductFilterListItem {

    /**
     * expanded is left out of the id, so toggling it keeps the same itemId.
     */
    override val itemId: Long
        get() = name.hashCode().toLong()

    override val text: String
        get() = name
}
