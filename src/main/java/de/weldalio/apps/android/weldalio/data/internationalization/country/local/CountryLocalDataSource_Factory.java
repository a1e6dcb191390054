/*
 * Dagger factory for CountryLocalDataSource: get() reads the NYRoomDatabase provider and passes
 * the database to newInstance, which constructs a new data source each time.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.local;

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryLocalDataSource_Factory implements Factory<CountryLocalDataSource> {
  /**
   * This is the only dependency; whether every data source sees the same database depends on this
   * provider's scope.
   */
  private final Provider<NYRoomDatabase> databaseProvider;

  public CountryLocalDataSource_Factory(Provider<NYRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CountryLocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static CountryLocalDataSource_Factory create(
      Provider<NYRoomDatabase> databaseProvider) {
    return new CountryLocalDataSource_Factory(databaseProvider);
  }

  public static CountryLocalDataSource newInstance(NYRoomDatabase database) {
    return new CountryLocalDataSource(database);
  }
}
