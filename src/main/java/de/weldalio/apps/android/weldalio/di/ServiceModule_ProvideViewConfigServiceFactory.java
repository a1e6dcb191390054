/*
 * Supplies a ViewConfigService to Dagger. get obtains a Retrofit from the provider and passes it
 * with the module to the static provideViewConfigService, which throws if the module returns null.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * ViewConfigService comes from ServiceModule.provideViewConfigService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideViewConfigServiceFactory implements Factory<ViewConfigService> {
  private final ServiceModule module;

  /**
   * Only read inside get, so the factory can exist before a Retrofit does.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideViewConfigServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideViewConfigServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideViewConfigServiceFactory(module, retrofitProvider);
  }

  public static ViewConfigService provideViewConfigService(ServiceModule instance, Retrofit retrofit) {
    // The static form lets a caller supply the module and Retrofit directly, and the null check
    // still applies.
    return Preconditions.checkNotNullFromProvides(instance.provideViewConfigService(retrofit));
  }

  @Override
  public ViewConfigService get() {
    // Each call repeats the lookup and the module call, because this class keeps no instance.
    return provideViewConfigService(module, retrofitProvider.get());
  }
}
