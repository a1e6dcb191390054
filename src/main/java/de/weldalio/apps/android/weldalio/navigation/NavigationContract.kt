package de.weldalio.apps.android.weldalio.navigation

import android.content.Intent
import android.os.Bundle
import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction

/**
 * Defines the contract between the navigation screen's View and its Presenter. The Presenter
 * receives user events and tells the View what to do. Those events are menu and bottom bar
 * selections, interstitial action and close clicks, store, settings and login clicks, incoming
 * intents, and pauses. In reply the View shows bottom bar items, swaps fragments, opens web views,
 * settings and login screens, or reports no connection or no config.
 */
interface NavigationContract {
    interface View : BaseView<Presenter> {
        fun showFavouriteStorePicker()
        fun showSettings()
        /**
         * iconBasePath may be null and is passed along with the items so that each icon can be
         * loaded relative to it.
         */
        fun showBottomBarItems(menuItems: List<MenuItem>, iconBasePath: String?)
        fun showNoWifi()
        fun navigateAction(menuItem: MenuItem)
        fun navigateActionInActivity(action: MenuAction, args: Bundle? = null)
        /**
         * Swapping updates the selection by default, whereas onMenuItemClicked defaults
         * updateSelection to false, so callers must state which one they want.
         */
        fun swapFragment(action: MenuAction, args: Bundle? = null, updateSelection: Boolean = true)
        fun openSettings()
        fun showNoConfigMessage()
        fun showWebView(displayText: String, url: String?, showExternal: Boolean)
        fun showRegisterLoginView()
        fun showRegistrationView()
        /**
         * Gives the most icons the View can show in its bottom bar.
         */
        val maxBottomBarIconCount: Int
    }

    interface Presenter : BaseRXPresenter {
        fun onNavigationItemSelected(item: MenuItem)
        fun onInterstitialActionClicked(interstitial: Interstitial, action: StartPageItemClickAction)
        fun onGoToStoreClicked(storeId: String?)
        fun onCloseInterstitialClicked(interstitial: Interstitial)
        fun onMenuItemClicked(menuItem: MenuItem, updateSelection: Boolean = false)
        /**
         * source is nullable, so an intent can be handled without a known navigation origin.
         */
        fun handleIntent(intent: Intent, source: AnalyticsDataSource.NavigationSource?)
        fun setWifiOnly(wifiOnly: Boolean)
        fun onLogin()
        fun onSettingsButtonClicked()
        fun logOutUserConfirmedClicked()
        fun viewPaused()
    }
}
