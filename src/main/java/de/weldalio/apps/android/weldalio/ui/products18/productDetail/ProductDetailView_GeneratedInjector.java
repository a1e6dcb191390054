/*
 * Declares the one callback a component uses to fill a ProductDetailView's fields.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

public interface ProductDetailView_GeneratedInjector {
  void injectProductDetailView(ProductDetailView productDetailView);
}
