/*
 * Supplies a CollectionRepository by passing a CollectionDataSource and a CustomerRepository to
 * ProductModule.provideCollectionRepository. The providers are stored at construction and read
 * only in get(). CollectionRepository is also one of the inputs that
 * ProductModule_ProvideProductRepositoryFactory requires.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.products18.CollectionDataSource;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductModule_ProvideCollectionRepositoryFactory implements Factory<CollectionRepository> {
  private final ProductModule module;

  private final Provider<CollectionDataSource> dataSourceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ProductModule_ProvideCollectionRepositoryFactory(ProductModule module,
      Provider<CollectionDataSource> dataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * Same arguments, same order, same result as the constructor.
   */
  public static ProductModule_ProvideCollectionRepositoryFactory create(ProductModule module,
      Provider<CollectionDataSource> dataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ProductModule_ProvideCollectionRepositoryFactory(module, dataSourceProvider, customerRepositoryProvider);
  }

  public static CollectionRepository provideCollectionRepository(ProductModule instance,
      CollectionDataSource dataSource, CustomerRepository customerRepository) {
    // Throws a NullPointerException if the module returns null, so a non-null repository is the
    // only possible return value.
    return Preconditions.checkNotNullFromProvides(instance.provideCollectionRepository(dataSource, customerRepository));
  }

  @Override
  public CollectionRepository get() {
    // The data source is resolved before the customer repository. Both are resolved again on every
    // call.
    return provideCollectionRepository(module, dataSourceProvider.get(), customerRepositoryProvider.get());
  }
}
