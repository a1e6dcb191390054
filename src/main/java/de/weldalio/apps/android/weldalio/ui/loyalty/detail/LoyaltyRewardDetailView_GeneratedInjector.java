package de.weldalio.apps.android.weldalio.ui.loyalty.detail;

/**
 * Hilt_LoyaltyRewardDetailView casts its generated component to this type to inject the fragment.
 */
public interface LoyaltyRewardDetailView_GeneratedInjector {
  void injectLoyaltyRewardDetailView(LoyaltyRewardDetailView loyaltyRewardDetailView);
}
