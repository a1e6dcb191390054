/*
 * Declares the one callback a component uses to fill an EPRFragment's fields.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

public interface EPRFragment_GeneratedInjector {
  void injectEPRFragment(EPRFragment eprFragment);
}
