package de.weldalio.apps.android.weldalio.ui.scan;

/**
 * A component implements this to fill ProductLabelScanController's fields.
 */
public interface ProductLabelScanController_GeneratedInjector {
    void injectProductLabelScanController(ProductLabelScanController productLabelScanController);
}
