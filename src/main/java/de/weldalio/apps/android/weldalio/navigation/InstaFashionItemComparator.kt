/*
 * Orders menu items by ascending orderID. Through compareValues, a null orderID sorts before any
 * value.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.MenuItem

class InstaFashionItemComparator : Comparator<MenuItem> {
    override fun compare(o1: MenuItem, o2: MenuItem): Int =
        compareValues(o1.orderID, o2.orderID)
}
