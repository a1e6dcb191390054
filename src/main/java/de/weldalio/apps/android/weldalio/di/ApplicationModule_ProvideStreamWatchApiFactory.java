/*
 * Supplies a Retrofit instance from ApplicationModule.provideStreamWatchApi, working the same way
 * as the base API factory. get() takes a Moshi from moshiProvider, and the static helper passes it
 * to the module and throws NullPointerException on a null result. The result shares the Retrofit
 * type with provideBaseApi, so code that injects a Retrofit cannot tell from the type alone which
 * of the two it receives.
 */
package de.weldalio.apps.android.weldalio.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideStreamWatchApiFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  public ApplicationModule_ProvideStreamWatchApiFactory(ApplicationModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    return provideStreamWatchApi(module, moshiProvider.get());
  }

  public static ApplicationModule_ProvideStreamWatchApiFactory create(ApplicationModule module,
      Provider<Moshi> moshiProvider) {
    return new ApplicationModule_ProvideStreamWatchApiFactory(module, moshiProvider);
  }

  public static Retrofit provideStreamWatchApi(ApplicationModule module, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(module.provideStreamWatchApi(moshi));
  }
}
