/*
 * Supplies a ProductFilterRepository by passing a remote filter data source, a CustomerRepository
 * and a ViewConfigRepository to ProductModule.provideProductFilterRepository. ViewConfigRepository
 * comes from the data.products.viewConfig package, while the other product types come from
 * data.products18. The result type is the second input of
 * ProductModule_ProvideProductRepositoryFactory. The providers stay unresolved until get(), and
 * the result passes a null check before it is returned.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository;
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductFilterRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductModule_ProvideProductFilterRepositoryFactory implements Factory<ProductFilterRepository> {
  private final ProductModule module;

  private final Provider<ProductFilterRemoteDataSource> remoteDataSourceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ViewConfigRepository> viewConfigRepositoryProvider;

  /**
   * Keeps the three providers without calling them, so construction order relative to the other
   * product factories does not matter here.
   */
  public ProductModule_ProvideProductFilterRepositoryFactory(ProductModule module,
      Provider<ProductFilterRemoteDataSource> remoteDataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ViewConfigRepository> viewConfigRepositoryProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.viewConfigRepositoryProvider = viewConfigRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor with identical parameter order.
   */
  public static ProductModule_ProvideProductFilterRepositoryFactory create(ProductModule module,
      Provider<ProductFilterRemoteDataSource> remoteDataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ViewConfigRepository> viewConfigRepositoryProvider) {
    return new ProductModule_ProvideProductFilterRepositoryFactory(module, remoteDataSourceProvider, customerRepositoryProvider, viewConfigRepositoryProvider);
  }

  public static ProductFilterRepository provideProductFilterRepository(ProductModule instance,
      ProductFilterRemoteDataSource remoteDataSource, CustomerRepository customerRepository,
      ViewConfigRepository viewConfigRepository) {
    // A null from the module triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideProductFilterRepository(remoteDataSource, customerRepository, viewConfigRepository));
  }

  @Override
  public ProductFilterRepository get() {
    // Resolves the remote data source, then the customer repository, then the view config
    // repository. If one of them throws, the later ones are skipped and no repository is built.
    return provideProductFilterRepository(module, remoteDataSourceProvider.get(), customerRepositoryProvider.get(), viewConfigRepositoryProvider.get());
  }
}
