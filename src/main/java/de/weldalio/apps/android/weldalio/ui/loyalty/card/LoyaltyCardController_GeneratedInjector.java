/*
 * Declares the one call a component exposes to inject a LoyaltyCardController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card;

public interface LoyaltyCardController_GeneratedInjector {
  void injectLoyaltyCardController(LoyaltyCardController loyaltyCardController);
}
