/*
 * Function object that forwards each coupon it is invoked with to the presenter's toggleCoupon.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon

internal class ToggleCouponCallback(private val presenter: LoyaltyPresenter) : (LoyaltyCoupon) -> Unit {
    override fun invoke(coupon: LoyaltyCoupon) = presenter.toggleCoupon(coupon)
}
