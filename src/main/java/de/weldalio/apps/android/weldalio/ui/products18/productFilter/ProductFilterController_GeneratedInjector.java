/*
 * Declares the one method that a component calls to inject a ProductFilterController.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter;

public interface ProductFilterController_GeneratedInjector {
  void injectProductFilterController(ProductFilterController productFilterController);
}
