/*
 * Sets a bottom bar item's icon by loading base path plus icon name, only when it has none yet.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.view.MenuItem

suspend fun loadBottomBarIcon(menuItem: MenuItem, iconBasePath: String?, iconName: String, activity: NavigationActivity) {
    if (menuItem.icon == null) {
        menuItem.icon = activity.loadIcon(iconBasePath + iconName)
    }
}
