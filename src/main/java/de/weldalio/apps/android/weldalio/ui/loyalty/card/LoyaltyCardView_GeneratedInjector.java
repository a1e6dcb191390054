/*
 * Declares the one call a component exposes to inject a LoyaltyCardView's fields.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card;

public interface LoyaltyCardView_GeneratedInjector {
  void injectLoyaltyCardView(LoyaltyCardView loyaltyCardView);
}
