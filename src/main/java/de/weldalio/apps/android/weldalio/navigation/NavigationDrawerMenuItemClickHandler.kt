/*
 * Acts as a function object that passes each clicked drawer item on to the drawer's
 * onMenuItemClicked.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.BaseMenuItem

class NavigationDrawerMenuItemClickHandler(private val drawer: NavigationDrawer) : (BaseMenuItem) -> Unit {

    override fun invoke(model: BaseMenuItem) {
        drawer.onMenuItemClicked(model)
    }
}
