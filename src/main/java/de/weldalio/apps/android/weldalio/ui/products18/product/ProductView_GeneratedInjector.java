/*
 * Declares the one callback a component uses to fill a ProductView's fields.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product;

public interface ProductView_GeneratedInjector {
  void injectProductView(ProductView productView);
}
