/*
 * Supplies a LoyaltyService to Dagger. get fetches a Retrofit from the provider and passes it with
 * the module to the static provideLoyaltyService, which fails on a null result.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.loyalty.remote.LoyaltyService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * LoyaltyService comes from ServiceModule.provideLoyaltyService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideLoyaltyServiceFactory implements Factory<LoyaltyService> {
  private final ServiceModule module;

  /**
   * Read lazily in get, so building the factory does not build the Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLoyaltyServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideLoyaltyServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLoyaltyServiceFactory(module, retrofitProvider);
  }

  public static LoyaltyService provideLoyaltyService(ServiceModule instance, Retrofit retrofit) {
    // The static form lets a caller use an existing module and Retrofit without a factory, and
    // still gets the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyService(retrofit));
  }

  @Override
  public LoyaltyService get() {
    // Nothing here caches the service, so every call runs the module method again.
    return provideLoyaltyService(module, retrofitProvider.get());
  }
}
