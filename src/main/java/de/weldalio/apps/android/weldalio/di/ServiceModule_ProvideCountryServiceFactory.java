/*
 * Supplies a CountryService by passing a Retrofit instance, fetched on each get(), to
 * ServiceModule.provideCountryService.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideCountryServiceFactory implements Factory<CountryService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCountryServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Builds the factory exactly as the constructor does, with no extra checks.
   */
  public static ServiceModule_ProvideCountryServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCountryServiceFactory(module, retrofitProvider);
  }

  public static CountryService provideCountryService(ServiceModule instance, Retrofit retrofit) {
    // The module's return value is checked for null, and a NullPointerException is thrown if it is
    // missing.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryService(retrofit));
  }

  @Override
  public CountryService get() {
    // Retrofit is obtained only here, so a failure to provide it surfaces on the first request,
    // not when the factory is created.
    return provideCountryService(module, retrofitProvider.get());
  }
}
