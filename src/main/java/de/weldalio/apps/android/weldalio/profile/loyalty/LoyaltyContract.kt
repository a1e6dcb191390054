/*
 * Defines the contract between the loyalty screen's view and its presenter. The presenter pushes
 * status rows, profile data, banner state, badge counts, interstitials and navigation requests to
 * the View. The View reports user actions (banner buttons, profile editing, refresh) back to the
 * Presenter. Reward and coupon ids are handed to the Presenter through setters.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.content.Intent
import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward

interface LoyaltyContract {

    interface View : LoadingBaseView<Presenter> {

        /**
         * Nullable, so callers must handle a view that currently has no presenter.
         */
        val presenter: Presenter?

        fun showModel(viewModel: List<LoyaltyStatusViewModel>)

        fun navigateToLoyaltyCard(card: LoyaltyCard)

        fun showRewardDetails(reward: LoyaltyReward)

        fun showCouponDetails(coupon: LoyaltyCoupon)
        fun changeBannerVisibility(visible: Boolean)
        /**
         * Callers may pass only the info text; the action button text then defaults to null.
         */
        fun setOptInBanner(infoText: String, actionButtonText: String? = null)

        fun scrollToTop()

        fun showProfile(profileViewModel: ProfileViewModel)
        fun navigateToProfileEditor()

        fun startIntent(intent: Intent)
        fun startShareIntent(shareIntent: Intent)
        fun showErrorMessage()
        fun showEmailSentNotification()

        fun showDepletedMessage()
        fun showLoyaltyScanReceiptDialog()

        fun showCardBadgeCount(count: Int)
        fun showInterstitial(interstitial: Interstitial)
    }

    interface Presenter : BaseRXPresenter {
        fun onBannerActionButtonPressed()
        fun onBannerCloseButtonPressed()
        fun onEditProfile()
        fun onRefresh()
        fun setRewardId(rewardId: String)
        fun setCouponId(couponId: String)
        fun showLoyaltyCard()
    }
}
