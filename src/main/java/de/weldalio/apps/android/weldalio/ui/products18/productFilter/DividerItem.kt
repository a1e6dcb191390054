/*
 * Divider row for the product filter list, with empty text.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

data class DividerItem(private val identifier: String) : ProductFilterListItem {

    /**
     * The id is the identifier's hash widened to Long, so equal identifiers give equal ids.
     */
    override val itemId: Long
        get() = identifier.hashCode().toLong()

    override val text: String
        get() = ""
}
