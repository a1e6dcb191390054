/*
 * Supplies a ConfigService created by ServiceModule.provideConfigService from a Retrofit instance
 * that is resolved on each get().
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.config.remote.ConfigService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideConfigServiceFactory implements Factory<ConfigService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideConfigServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Wraps the constructor with the same two parameters in the same order.
   */
  public static ServiceModule_ProvideConfigServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideConfigServiceFactory(module, retrofitProvider);
  }

  public static ConfigService provideConfigService(ServiceModule instance, Retrofit retrofit) {
    // A null from the module ends in a NullPointerException rather than a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigService(retrofit));
  }

  @Override
  public ConfigService get() {
    // Every call repeats the Retrofit lookup and the module call; this factory keeps nothing
    // between calls.
    return provideConfigService(module, retrofitProvider.get());
  }
}
