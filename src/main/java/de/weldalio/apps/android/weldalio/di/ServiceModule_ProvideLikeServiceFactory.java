/*
 * Supplies a LikeService to Dagger. get asks the Retrofit provider for an instance, then hands it
 * with the held module to the static provideLikeService, which rejects a null result.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.like.remote.LikeService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * LikeService comes from ServiceModule.provideLikeService applied to the Retrofit the provider returns at call time.
 */
public final class ServiceModule_ProvideLikeServiceFactory implements Factory<LikeService> {
  private final ServiceModule module;

  /**
   * Resolved on each get, not in the constructor, so the Retrofit is looked up only when a
   * LikeService is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLikeServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceModule_ProvideLikeServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLikeServiceFactory(module, retrofitProvider);
  }

  public static LikeService provideLikeService(ServiceModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeService(retrofit));
  }

  @Override
  public LikeService get() {
    return provideLikeService(module, retrofitProvider.get());
  }
}
