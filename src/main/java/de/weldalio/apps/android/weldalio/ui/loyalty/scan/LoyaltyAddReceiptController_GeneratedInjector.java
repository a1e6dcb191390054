/*
 * Lets the fragment's component fill a LoyaltyAddReceiptController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan;

public interface LoyaltyAddReceiptController_GeneratedInjector {
    void injectLoyaltyAddReceiptController(LoyaltyAddReceiptController loyaltyAddReceiptController);
}
