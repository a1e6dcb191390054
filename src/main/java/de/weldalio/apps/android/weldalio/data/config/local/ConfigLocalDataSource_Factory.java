/*
 * Supplies ConfigLocalDataSource to Dagger by combining a PreferencesRepository and a Moshi
 * instance. get() resolves both providers in declaration order and hands them to newInstance,
 * which alone calls the constructor, so create() and direct callers build identical objects.
 */
package de.weldalio.apps.android.weldalio.data.config.local;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigLocalDataSource_Factory implements Factory<ConfigLocalDataSource> {
  /**
   * Despite the sharedPreferences name, this supplies a PreferencesRepository, which becomes the
   * first constructor argument.
   */
  private final Provider<PreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  public ConfigLocalDataSource_Factory(
      Provider<PreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ConfigLocalDataSource get() {
    return newInstance(sharedPreferencesRepositoryProvider.get(), moshiProvider.get());
  }

  public static ConfigLocalDataSource_Factory create(
      Provider<PreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    return new ConfigLocalDataSource_Factory(sharedPreferencesRepositoryProvider, moshiProvider);
  }

  /**
   * Lets code skip the providers when both dependencies are already at hand.
   */
  public static ConfigLocalDataSource newInstance(PreferencesRepository preferencesRepository,
      Moshi moshi) {
    return new ConfigLocalDataSource(preferencesRepository, moshi);
  }
}
