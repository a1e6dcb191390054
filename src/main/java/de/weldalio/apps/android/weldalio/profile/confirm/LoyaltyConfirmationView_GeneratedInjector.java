/*
 * Declares the hook a component implements to fill a LoyaltyConfirmationView's fields.
 */
package de.weldalio.apps.android.weldalio.profile.confirm;

public interface LoyaltyConfirmationView_GeneratedInjector {
  void injectLoyaltyConfirmationView(LoyaltyConfirmationView loyaltyConfirmationView);
}
