/*
 * Supplies ViewConfigLocalDataSource objects to Dagger, built from a PreferencesRepository and a
 * Moshi instance. Every get() resolves both providers and passes the results to newInstance, so
 * this factory keeps no instance of its own between calls. create wraps the two providers in a
 * factory, while newInstance builds the data source from dependencies the caller already holds.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import javax.inject.Provider;

public final class ViewConfigLocalDataSource_Factory implements Factory<ViewConfigLocalDataSource> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  public ViewConfigLocalDataSource_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ViewConfigLocalDataSource get() {
    // Preferences come first and the Moshi instance second, the same order as the constructor
    // parameters.
    return newInstance(preferencesRepositoryProvider.get(), moshiProvider.get());
  }

  public static ViewConfigLocalDataSource_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    return new ViewConfigLocalDataSource_Factory(preferencesRepositoryProvider, moshiProvider);
  }

  public static ViewConfigLocalDataSource newInstance(
      PreferencesRepository preferencesRepository, Moshi moshi) {
    return new ViewConfigLocalDataSource(preferencesRepository, moshi);
  }
}
