/*
 * Supplies a ProductLabelScanController with its ProductRepository. The constructor or create
 * keeps the provider. Each injectMembers call fetches one repository from it and writes it into
 * the controller's field through the static setter, which can also be called on its own.
 */
package de.weldalio.apps.android.weldalio.ui.scan;

import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductLabelScanController_MembersInjector implements MembersInjector<ProductLabelScanController> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public ProductLabelScanController_MembersInjector(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  public static MembersInjector<ProductLabelScanController> create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new ProductLabelScanController_MembersInjector(productRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductLabelScanController instance) {
    // The provider is queried once per call, so calling this again overwrites the field with
    // whatever get returns then.
    injectProductRepository(instance, productRepositoryProvider.get());
  }

  public static void injectProductRepository(ProductLabelScanController instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }
}
