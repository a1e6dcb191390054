package de.weldalio.apps.android.weldalio.ui.loyalty.detail;

/**
 * Hilt_LoyaltyCouponDetailView casts its generated component to this type to inject the fragment.
 */
public interface LoyaltyCouponDetailView_GeneratedInjector {
  void injectLoyaltyCouponDetailView(LoyaltyCouponDetailView loyaltyCouponDetailView);
}
