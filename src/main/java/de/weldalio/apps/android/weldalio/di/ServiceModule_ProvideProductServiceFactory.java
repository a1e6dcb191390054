/*
 * Supplies a ProductService to Dagger. get takes a Retrofit from the provider and passes it with
 * the module to the static provideProductService, which fails on null.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.products18.remote.ProductService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * ProductService comes from ServiceModule.provideProductService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideProductServiceFactory implements Factory<ProductService> {
  private final ServiceModule module;

  /**
   * Only read inside get, so the factory can be built before any Retrofit exists.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideProductServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideProductServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideProductServiceFactory(module, retrofitProvider);
  }

  public static ProductService provideProductService(ServiceModule instance, Retrofit retrofit) {
    // Turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProductService(retrofit));
  }

  @Override
  public ProductService get() {
    // Each call fetches the Retrofit and runs the module method again, because nothing here keeps
    // the result.
    return provideProductService(module, retrofitProvider.get());
  }
}
