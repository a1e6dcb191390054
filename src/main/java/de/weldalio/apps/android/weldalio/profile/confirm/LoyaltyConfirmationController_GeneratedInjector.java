/*
 * Declares the hook a component implements to fill a LoyaltyConfirmationController's fields.
 */
package de.weldalio.apps.android.weldalio.profile.confirm;

public interface LoyaltyConfirmationController_GeneratedInjector {
  void injectLoyaltyConfirmationController(
      LoyaltyConfirmationController loyaltyConfirmationController);
}
