/*
 * Declares one method that takes a CouponController whose dependencies are to be injected.
 */
package de.weldalio.apps.android.weldalio.ui.coupon;

public interface CouponController_GeneratedInjector {
  void injectCouponController(CouponController couponController);
}
