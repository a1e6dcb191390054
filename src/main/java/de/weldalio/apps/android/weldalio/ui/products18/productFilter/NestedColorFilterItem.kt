/*
 * Single product filter list row that holds a whole list of ColorFilter values, with a constant id
 * and empty text.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter

data class NestedColorFilterItem(
    val colors: List<ColorFilter>
) : ProductFilterListItem {

    override val itemId: Long
        get() = 2034439124

    override val text: String
        get() = ""
}
