/*
 * Holds the ServiceModule and the Retrofit provider it was built with, and caches nothing. Each
 * get asks the provider for a Retrofit again and calls the module again.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * LifeStyleService comes from ServiceModule.provideLifeStyleService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideLifeStyleServiceFactory implements Factory<LifeStyleService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLifeStyleServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideLifeStyleServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLifeStyleServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static LifeStyleService provideLifeStyleService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifeStyleService(retrofit));
  }

  @Override
  public LifeStyleService get() {
    // Each call builds a new service unless the module itself returns a shared one.
    return provideLifeStyleService(module, retrofitProvider.get());
  }
}
