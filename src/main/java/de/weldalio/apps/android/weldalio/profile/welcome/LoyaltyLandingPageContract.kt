/*
 * Pairs the loyalty landing screen's view with its presenter. The presenter pushes content,
 * interstitials, button sets, the share ID dialog and navigation through View, and the view
 * reports user actions back through Presenter.
 */
package de.weldalio.apps.android.weldalio.profile.welcome

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry

interface LoyaltyLandingPageContract {
    interface View : LoadingBaseView<Presenter> {
        /**
         * selected lists the entries among content that are shown expanded.
         */
        fun showContent(content: List<LandingPageEntry>, selected: List<LandingPageEntry>)
        fun showInterstitial(interstitial: Interstitial)
        fun showLoginAndRegisterButtons()
        fun showExistingUserButton()
        fun showShareIdDialog(currentShareId: String)
        fun navigateToLogin()
        fun navigateToRegistration()
        fun navigateToConfirmLoyalty()
    }

    interface Presenter: BaseRXPresenter {
        fun setNewsletterChecked(checked: Boolean)
        fun selectEntry(item: LandingPageEntry)
        fun deselectEntry(item: LandingPageEntry)
        fun onAcceptButtonClicked()
        fun onLoginButtonClicked()
        fun onRegisterButtonClicked()
        fun onChangeShareId()
        fun setShareId(shareId: String)
    }
}
