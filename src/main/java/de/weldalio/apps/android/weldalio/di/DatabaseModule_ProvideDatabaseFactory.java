/*
 * Supplies the app's NYRoomDatabase by resolving a Context, a Moshi instance and a
 * PreferencesRepository and passing them to DatabaseModule.provideDatabase. The providers stay
 * unresolved until get(). Both get() and the static provideDatabase hand out only a non-null
 * result from the module.
 */
package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<NYRoomDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Stores the module and the three providers without calling them.
   */
  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider, moshiProvider, preferencesRepositoryProvider);
  }

  public static NYRoomDatabase provideDatabase(DatabaseModule instance, Context context, Moshi moshi,
      PreferencesRepository preferencesRepository) {
    // A null from the module becomes a NullPointerException here rather than a null database
    // reaching its users.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context, moshi, preferencesRepository));
  }

  @Override
  public NYRoomDatabase get() {
    // Each call fetches all three dependencies and calls the module again. This factory holds no
    // database itself, so it does not by itself limit the app to one instance.
    return provideDatabase(module, contextProvider.get(), moshiProvider.get(), preferencesRepositoryProvider.get());
  }
}
