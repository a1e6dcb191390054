package de.weldalio.apps.android.weldalio.ui.products18.productFilter

/**
 * Fixed display order of the colour groups in the filter list: light to dark through the colour
 * wheel, then the metallics and mixed colours.
 */
object ColorUtil {

    private val colorGroups = listOf(
        "white", "offwhite", "cream", "beige", "yellow", "orange", "red", "pink", "purple", "lilac",
        "blue", "turquoise", "green", "olive", "khaki", "brown", "grey", "black", "silver", "gold",
        "multicolor"
    )

    /**
     * Position of the colour group with this id (matched case-insensitively), e.g. "white" gives
     * 0. Unknown ids sort after every known group; a stable sort keeps their order.
     */
    fun getColorGroupOrder(colorId: String): Int =
        colorGroups.indexOf(colorId.lowercase()).takeIf { it >= 0 } ?: colorGroups.size
}
