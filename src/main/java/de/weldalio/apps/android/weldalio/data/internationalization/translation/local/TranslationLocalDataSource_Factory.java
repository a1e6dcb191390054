/*
 * Dagger factory that builds TranslationLocalDataSource from an NYRoomDatabase. get asks the
 * provider for the database on every call, so each call creates a new data source.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.local;

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslationLocalDataSource_Factory implements Factory<TranslationLocalDataSource> {
  private final Provider<NYRoomDatabase> databaseProvider;

  public TranslationLocalDataSource_Factory(Provider<NYRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TranslationLocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static TranslationLocalDataSource_Factory create(
      Provider<NYRoomDatabase> databaseProvider) {
    return new TranslationLocalDataSource_Factory(databaseProvider);
  }

  /**
   * Constructs directly for callers that already hold the database, with no provider involved.
   */
  public static TranslationLocalDataSource newInstance(NYRoomDatabase database) {
    return new TranslationLocalDataSource(database);
  }
}
