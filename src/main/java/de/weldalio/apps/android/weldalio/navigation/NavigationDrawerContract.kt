/*
 * Defines the MVP contract for the navigation drawer. The presenter receives user and visibility
 * events: header toggling, the banner's close and action buttons, and drawer open or close. The
 * view exposes setters that the presenter drives for the header, hint card, opt-in banner, menu
 * list, loyalty points and avatar. The presenter and view types are paired through BaseView.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.config.models.BaseMenuItem
import de.weldalio.apps.android.weldalio.data.user.models.Customer

interface NavigationDrawerContract {
    interface Presenter : BaseRXPresenter {
        fun toggleHeaderExpanded()

        fun onBannerCloseButtonPressed()

        fun onBannerActionButtonPressed()

        fun drawerVisibilityChanged(visible: Boolean)
    }

    interface View : BaseView<Presenter>  {

        fun setNavAvatarImage(avatar: String)

        fun setNavUserName(username: String)

        fun setNavUserEmail(email: String)

        fun setHintCardColor(colorRes: Int)

        fun setHintCardText(textRes: Int)

        /**
         * Overload that takes ready text instead of a string resource ID; null is accepted.
         */
        fun setHintCardText(text: String?)

        fun setHintCardTextColor(colorRes: Int)

        fun changeBannerVisibility(visible: Boolean)

        /**
         * actionButtonText defaults to null, so callers can set only the info text.
         */
        fun setOptInBanner(infoText: String, actionButtonText: String? = null)

        fun showEmailSentNotification()

        fun setMenuItems(menuItems: List<BaseMenuItem>, customer: Customer?, iconBasePath: String)

        fun showHintCard(show: Boolean)

        fun showContentType(type: NavigationDrawer.CardContentType)

        fun showLoyaltyPoints(points: Int)

        fun showAvatarPlaceholder()
    }
}
