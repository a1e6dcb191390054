/*
 * Lets the fragment's component fill a LoyaltyScanReceiptController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan;

public interface LoyaltyScanReceiptController_GeneratedInjector {
    void injectLoyaltyScanReceiptController(LoyaltyScanReceiptController loyaltyScanReceiptController);
}
