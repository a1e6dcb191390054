/*
 * Declares the one callback a component uses to fill a ProductDetailPageController's fields.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

public interface ProductDetailPageController_GeneratedInjector {
  void injectProductDetailPageController(
      ProductDetailPageController productDetailPageController);
}
