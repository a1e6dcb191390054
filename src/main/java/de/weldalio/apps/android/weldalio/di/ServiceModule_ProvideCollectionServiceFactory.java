/*
 * Supplies a CollectionService by handing a Retrofit instance to
 * ServiceModule.provideCollectionService, looked up afresh on every get().
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.products18.remote.CollectionService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideCollectionServiceFactory implements Factory<CollectionService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCollectionServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Equivalent to calling the constructor with the same module and provider.
   */
  public static ServiceModule_ProvideCollectionServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCollectionServiceFactory(module, retrofitProvider);
  }

  public static CollectionService provideCollectionService(ServiceModule instance,
      Retrofit retrofit) {
    // The result is passed on only if non-null; otherwise a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideCollectionService(retrofit));
  }

  @Override
  public CollectionService get() {
    // Retrofit is resolved at call time, not when the factory is built. Each call produces
    // whatever the module returns for it.
    return provideCollectionService(module, retrofitProvider.get());
  }
}
