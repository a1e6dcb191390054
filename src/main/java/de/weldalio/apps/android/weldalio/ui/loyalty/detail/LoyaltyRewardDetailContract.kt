/*
 * Declares the view and presenter pair for one reward's detail screen. Like the coupon pair, it
 * extends the partner-promotion contract; rewards are shown through LoyaltyRewardViewModel and
 * toggled with onToggleReward.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyRewardViewModel

interface LoyaltyRewardDetailContract {
    interface View : LoyaltyPartnerPromotionContract.View<Presenter> {
        fun close()
        fun openProfile()
        fun showCardMenuItem()
        fun navigateToLoyaltyCard(card: LoyaltyCard)
        fun showCardBadgeCount(count: Int)
        fun showReward(viewModel: LoyaltyRewardViewModel)
    }

    interface Presenter : BaseRXPresenter, LoyaltyPartnerPromotionContract.Presenter {
        fun showLoyaltyCard()
        fun onToggleReward(reward: LoyaltyReward)
    }
}
