package de.weldalio.apps.android.weldalio.ui.loyalty.detail;

/**
 * Hilt_LoyaltyCouponDetailController casts its generated component to this type to inject the fragment.
 */
public interface LoyaltyCouponDetailController_GeneratedInjector {
  void injectLoyaltyCouponDetailController(LoyaltyCouponDetailController loyaltyCouponDetailController);
}
