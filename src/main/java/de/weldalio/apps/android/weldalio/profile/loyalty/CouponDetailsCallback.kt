/*
 * Function object that, given a coupon, asks the loyalty view to show that coupon's details.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon

internal class CouponDetailsCallback(
    private val view: LoyaltyContract.View
) : (LoyaltyCoupon) -> Unit {
    override fun invoke(coupon: LoyaltyCoupon) {
        view.showCouponDetails(coupon)
    }
}
