/*
 * Supplies a DoubleOptInService to Dagger. get pulls a Retrofit from the provider and gives it
 * with the module to the static provideOptInService, which refuses a null result.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * DoubleOptInService comes from ServiceModule.provideOptInService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideOptInServiceFactory implements Factory<DoubleOptInService> {
  private final ServiceModule module;

  /**
   * Queried at each get, so the Retrofit is created or looked up only when the service is asked
   * for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideOptInServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideOptInServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideOptInServiceFactory(module, retrofitProvider);
  }

  public static DoubleOptInService provideOptInService(ServiceModule instance, Retrofit retrofit) {
    // A null from provideOptInService surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOptInService(retrofit));
  }

  @Override
  public DoubleOptInService get() {
    // No caching happens in this class, so each call goes back to the module.
    return provideOptInService(module, retrofitProvider.get());
  }
}
