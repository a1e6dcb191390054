/*
 * Declares the component method that injects one LoyaltyView instance.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty;

public interface LoyaltyView_GeneratedInjector {
  void injectLoyaltyView(LoyaltyView loyaltyView);
}
