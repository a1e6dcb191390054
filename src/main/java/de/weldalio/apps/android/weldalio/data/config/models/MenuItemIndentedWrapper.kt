/*
 * Wraps one MenuItem in its own BaseMenuItem type, distinct from MenuItem.
 */
package de.weldalio.apps.android.weldalio.data.config.models

data class MenuItemIndentedWrapper(
    val menuItem: MenuItem
) : BaseMenuItem
