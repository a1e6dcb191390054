/*
 * Supplies a StoreService to Dagger. get draws a Retrofit from the provider and passes it with the
 * module to the static provideStoreService, which rejects null.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.stores.remote.StoreService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * StoreService comes from ServiceModule.provideStoreService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideStoreServiceFactory implements Factory<StoreService> {
  private final ServiceModule module;

  /**
   * Resolved inside get, so creating the factory does not require a Retrofit yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideStoreServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideStoreServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideStoreServiceFactory(module, retrofitProvider);
  }

  public static StoreService provideStoreService(ServiceModule instance, Retrofit retrofit) {
    // Fails with a NullPointerException if provideStoreService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreService(retrofit));
  }

  @Override
  public StoreService get() {
    // Nothing here caches the result, so each call runs the module method again.
    return provideStoreService(module, retrofitProvider.get());
  }
}
