/*
 * Supplies a MetadataService to Dagger. get pulls a Retrofit from the provider and passes it with
 * the module to the static provideMetadataService, which throws if the module returns null.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.radio.MetadataService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * MetadataService comes from ServiceModule.provideMetadataService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideMetadataServiceFactory implements Factory<MetadataService> {
  private final ServiceModule module;

  /**
   * Resolved on each get rather than at construction, so the Retrofit is obtained only when a
   * MetadataService is needed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideMetadataServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideMetadataServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideMetadataServiceFactory(module, retrofitProvider);
  }

  public static MetadataService provideMetadataService(ServiceModule instance, Retrofit retrofit) {
    // If provideMetadataService returns null, a NullPointerException is thrown instead of the null
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMetadataService(retrofit));
  }

  @Override
  public MetadataService get() {
    return provideMetadataService(module, retrofitProvider.get());
  }
}
