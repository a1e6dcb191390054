/*
 * Declares the one call a component uses to fill a ProductController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.products18;

public interface ProductController_GeneratedInjector {
  void injectProductController(ProductController productController);
}
