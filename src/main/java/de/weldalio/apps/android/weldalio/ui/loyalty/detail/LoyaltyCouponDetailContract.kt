/*
 * Declares the view and presenter pair for one coupon's detail screen. Both extend the
 * partner-promotion contract, so a coupon screen inherits the promotion dialog, the web-view
 * launch and the code-consumption flow.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyCouponViewModel

interface LoyaltyCouponDetailContract {
    interface View : LoyaltyPartnerPromotionContract.View<Presenter> {
        fun close()
        fun openProfile()
        fun showCardMenuItem()
        fun navigateToLoyaltyCard(card: LoyaltyCard)
        fun showCardBadgeCount(count: Int)
        fun showCoupon(coupon: LoyaltyCouponViewModel)
    }

    interface Presenter : LoyaltyPartnerPromotionContract.Presenter {
        fun showLoyaltyCard()
        fun onToggleActive(coupon: LoyaltyCoupon)
    }
}
