/*
 * Supplies a media3 Cache from ApplicationModule.provideExoPlayerFactoryCache, given a Context
 * drawn from contextProvider. get() pulls the Context, and the static helper then calls the module
 * and throws NullPointerException on a null Cache. The factory keeps no reference to the Cache, so
 * reuse of one Cache across calls depends on the module or on a wrapper around this factory.
 */
package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import androidx.media3.datasource.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideExoPlayerFactoryCacheFactory implements Factory<Cache> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideExoPlayerFactoryCacheFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideExoPlayerFactoryCache(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideExoPlayerFactoryCacheFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideExoPlayerFactoryCacheFactory(module, contextProvider);
  }

  public static Cache provideExoPlayerFactoryCache(ApplicationModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideExoPlayerFactoryCache(context));
  }
}
