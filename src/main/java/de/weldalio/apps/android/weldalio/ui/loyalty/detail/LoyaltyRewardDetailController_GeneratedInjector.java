package de.weldalio.apps.android.weldalio.ui.loyalty.detail;

/**
 * Hilt_LoyaltyRewardDetailController casts its generated component to this type to inject the fragment.
 */
public interface LoyaltyRewardDetailController_GeneratedInjector {
  void injectLoyaltyRewardDetailController(LoyaltyRewardDetailController loyaltyRewardDetailController);
}
