/*
 * Declares what the loyalty card screen's view must support and ties it to a presenter. The view
 * can change the screen brightness, show the user detail for a token, list active elements or an
 * empty hint, open coupon or reward details, and render a card with its coupons and rewards.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card

import com.google.zxing.WriterException

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyStatusViewModel

interface LoyaltyCardContract {

    interface View : BaseView<Presenter> {
        fun setFullBrightness(full: Boolean)
        fun showUserDetail(token: String)
        fun showActiveElementsEmptyHint(show: Boolean)
        fun showActiveElements(viewModel: List<LoyaltyStatusViewModel>)
        fun navigateToCouponDetails(coupon: LoyaltyCoupon)
        fun navigateToRewardDetails(reward: LoyaltyReward)
        /**
         * Rendering the card can throw ZXing's WriterException, so a caller of showCard must
         * handle a failed encoding.
         */
        @Throws(WriterException::class)
        fun showCard(card: LoyaltyCard, coupons: List<LoyaltyCoupon>, rewards: List<LoyaltyReward>)
    }

    interface Presenter : BaseRXPresenter
}
