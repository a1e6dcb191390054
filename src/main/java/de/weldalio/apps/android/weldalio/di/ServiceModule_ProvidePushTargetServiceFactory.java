/*
 * Supplies a PushTargetService to Dagger. get fetches a Retrofit from the provider and passes it
 * with the module to the static providePushTargetService, which rejects a null return.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.push.PushTargetService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * PushTargetService comes from ServiceModule.providePushTargetService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvidePushTargetServiceFactory implements Factory<PushTargetService> {
  private final ServiceModule module;

  /**
   * Looked up at each get, not when the factory is created, so no Retrofit is built until a
   * PushTargetService is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidePushTargetServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvidePushTargetServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePushTargetServiceFactory(module, retrofitProvider);
  }

  public static PushTargetService providePushTargetService(ServiceModule instance, Retrofit retrofit) {
    // If the module returns null, this throws a NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providePushTargetService(retrofit));
  }

  @Override
  public PushTargetService get() {
    // Not cached here, so each call runs the module method again.
    return providePushTargetService(module, retrofitProvider.get());
  }
}
