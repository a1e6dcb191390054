/*
 * Holds one coupon, registers itself with its view when constructed, and has the view show that
 * coupon whenever it is started.
 */
package de.weldalio.apps.android.weldalio.ui.coupon

import de.weldalio.apps.android.weldalio.data.coupon.models.Coupon

class CouponPresenter(
    val view: CouponContract.View,
    val coupon: Coupon
) : CouponContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.showCoupon(coupon)
    }

}
