/*
 * Supplies a FilterService through ServiceModule.provideFilterService, using a Retrofit instance
 * looked up on each get().
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.products18.remote.FilterService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFilterServiceFactory implements Factory<FilterService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideFilterServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Same construction as the constructor, exposed as a static method.
   */
  public static ServiceModule_ProvideFilterServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideFilterServiceFactory(module, retrofitProvider);
  }

  public static FilterService provideFilterService(ServiceModule instance, Retrofit retrofit) {
    // A null result from the module is turned into a NullPointerException before it can be
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterService(retrofit));
  }

  @Override
  public FilterService get() {
    // Each call resolves Retrofit again and calls the module again; nothing from an earlier call
    // is kept.
    return provideFilterService(module, retrofitProvider.get());
  }
}
