/*
 * Pairs a view that displays one coupon with a presenter that adds nothing to the base presenter
 * contract.
 */
package de.weldalio.apps.android.weldalio.ui.coupon

import de.weldalio.apps.android.weldalio.BasePresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.coupon.models.Coupon

interface CouponContract {
    interface View : BaseView<Presenter> {
        fun showCoupon(coupon: Coupon)
    }

    interface Presenter : BasePresenter
}
