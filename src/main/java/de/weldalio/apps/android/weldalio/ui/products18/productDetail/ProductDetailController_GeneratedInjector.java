/*
 * Declares the one callback a component uses to fill a ProductDetailController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

public interface ProductDetailController_GeneratedInjector {
  void injectProductDetailController(ProductDetailController productDetailController);
}
