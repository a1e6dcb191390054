/*
 * Tells DiffUtil how the drawer menu changed between two lists. Item identity depends on type.
 * Menu items match by equality. Card items match by runtime class. Dividers match when the items
 * after them match. Indented wrappers match by their inner item. Dummies always match. Content
 * equality uses equals, but position 0 in the old list never counts as unchanged.
 */
package de.weldalio.apps.android.weldalio.navigation

import androidx.recyclerview.widget.DiffUtil
import de.weldalio.apps.android.weldalio.data.config.models.BaseMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.CardMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.config.models.MenuItemDivider
import de.weldalio.apps.android.weldalio.data.config.models.MenuItemIndentedWrapper

class NavigationDrawerMenuDiffCallback(private val oldMenuItems: List<BaseMenuItem>, private val newMenuItems: List<BaseMenuItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The bounds guards stop the divider recursion from reading past either list. A divider at
        // the end of the old list therefore returns false.
        if (oldItemPosition >= oldListSize) return false
        if (newItemPosition >= newListSize) return false

        val old = oldMenuItems[oldItemPosition]
        val new = newMenuItems[newItemPosition]

        return when {
            old is MenuItem && new is MenuItem -> old == new
            // Two card items of the same subclass count as the same entry even when their data
            // differs. Content differences are left to areContentsTheSame.
            old is CardMenuItem && new is CardMenuItem -> old::class.java == new::class.java
            // Dividers match when the items following them match
            old is MenuItemDivider && new is MenuItemDivider -> areItemsTheSame(oldItemPosition + 1, newItemPosition + 1)
            old is MenuItemIndentedWrapper && new is MenuItemIndentedWrapper -> old.menuItem == new.menuItem
            // Dummy entries always match each other.
            old is NavigationDrawerMenuAdapter.Dummy && new is NavigationDrawerMenuAdapter.Dummy -> true
            else -> old == new
        }
    }

    override fun getOldListSize(): Int {
        return oldMenuItems.size
    }

    override fun getNewListSize(): Int {
        return newMenuItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldMenuItems[oldItemPosition]
        val new = newMenuItems[newItemPosition]

        // The first item is always treated as changed
        return old == new && oldItemPosition != 0
    }
}
