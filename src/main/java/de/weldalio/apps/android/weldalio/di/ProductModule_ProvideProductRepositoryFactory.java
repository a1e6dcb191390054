/*
 * Supplies a ProductRepository by combining five dependencies in
 * ProductModule.provideProductRepository. The dependencies are a remote data source, a
 * ProductFilterRepository, a CustomerRepository, a LikeRepository and a CollectionRepository.
 * ProductFilterRepository and CollectionRepository are the types returned by the sibling
 * ProductModule factories, and each of those factories also takes a CustomerRepository. One get()
 * here can therefore lead to CustomerRepository being requested more than once. Whether those
 * requests yield the same instance is decided by the providers passed in, not by this class. As in
 * the other factories, the module's result is null-checked before it is returned.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final ProductModule module;

  private final Provider<ProductRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ProductFilterRepository> productFilterRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<CollectionRepository> collectionRepositoryProvider;

  /**
   * Stores all five providers as given; none of them is invoked until get().
   */
  public ProductModule_ProvideProductRepositoryFactory(ProductModule module,
      Provider<ProductRemoteDataSource> remoteDataSourceProvider,
      Provider<ProductFilterRepository> productFilterRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.productFilterRepositoryProvider = productFilterRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  /**
   * The parameters mirror the constructor exactly. All type arguments differ, so misordered
   * providers fail to compile.
   */
  public static ProductModule_ProvideProductRepositoryFactory create(ProductModule module,
      Provider<ProductRemoteDataSource> remoteDataSourceProvider,
      Provider<ProductFilterRepository> productFilterRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new ProductModule_ProvideProductRepositoryFactory(module, remoteDataSourceProvider, productFilterRepositoryProvider, customerRepositoryProvider, likeRepositoryProvider, collectionRepositoryProvider);
  }

  public static ProductRepository provideProductRepository(ProductModule instance,
      ProductRemoteDataSource remoteDataSource, ProductFilterRepository productFilterRepository,
      CustomerRepository customerRepository, LikeRepository likeRepository,
      CollectionRepository collectionRepository) {
    // Direct callers with ready instances get the same non-null guarantee as get().
    return Preconditions.checkNotNullFromProvides(instance.provideProductRepository(remoteDataSource, productFilterRepository, customerRepository, likeRepository, collectionRepository));
  }

  @Override
  public ProductRepository get() {
    // Evaluation order is remote data source, filter repository, customer repository, like
    // repository, collection repository. If the filter repository provider throws, the last three
    // are never asked.
    return provideProductRepository(module, remoteDataSourceProvider.get(), productFilterRepositoryProvider.get(), customerRepositoryProvider.get(), likeRepositoryProvider.get(), collectionRepositoryProvider.get());
  }
}
