/*
 * Supplies a Retrofit instance from ApplicationModule.provideBaseApi, feeding it the Moshi
 * obtained from moshiProvider. get() first takes a Moshi, then the static provideBaseApi calls the
 * module with it and throws NullPointerException if the module returns null. Nothing is cached
 * between calls, so each get() calls moshiProvider and the module once.
 */
package de.weldalio.apps.android.weldalio.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideBaseApiFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  public ApplicationModule_ProvideBaseApiFactory(ApplicationModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    return provideBaseApi(module, moshiProvider.get());
  }

  public static ApplicationModule_ProvideBaseApiFactory create(ApplicationModule module,
      Provider<Moshi> moshiProvider) {
    return new ApplicationModule_ProvideBaseApiFactory(module, moshiProvider);
  }

  public static Retrofit provideBaseApi(ApplicationModule module, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(module.provideBaseApi(moshi));
  }
}
