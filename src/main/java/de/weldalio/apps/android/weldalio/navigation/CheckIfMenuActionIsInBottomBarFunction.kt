/*
 * Decides, for one fixed menu action, whether it appears among the customer's visible menu items
 * of type MAIN or IF_ROOM. As an RxJava BiFunction it can combine a config stream with a customer
 * stream into a Boolean.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuType
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.BiFunction

internal class CheckIfMenuActionIsInBottomBarFunction(private val action: MenuAction) :
    BiFunction<Config, Customer, @JvmSuppressWildcards Boolean> {

    override fun apply(config: Config, customer: Customer): Boolean {
        // filterVisible is brought into scope by with(NavigationDrawerPresenter). indexOfFirst
        // returns -1 when nothing matches, so the ">= 0" check turns "found at any position" into
        // true. For example, a match at index 0 gives true.
        return with(NavigationDrawerPresenter) {
            config.menuItems
                .filterVisible(customer)
                .filter { it.menuType == MenuType.MAIN || it.menuType == MenuType.IF_ROOM }
                // web view actions never count as being in the bottom bar
                .indexOfFirst { it.action == action && action != MenuAction.START_WEB_VIEW } >= 0
        }
    }
}
