/*
 * Builds StoreLocalDataSource objects for Dagger. get() pulls the database from the held provider
 * at call time and passes it to newInstance, which calls the constructor, so every get() returns a
 * fresh data source.
 */
package de.weldalio.apps.android.weldalio.data.stores.local;

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreLocalDataSource_Factory implements Factory<StoreLocalDataSource> {
  private final Provider<NYRoomDatabase> databaseProvider;

  public StoreLocalDataSource_Factory(Provider<NYRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoreLocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static StoreLocalDataSource_Factory create(Provider<NYRoomDatabase> databaseProvider) {
    return new StoreLocalDataSource_Factory(databaseProvider);
  }

  public static StoreLocalDataSource newInstance(NYRoomDatabase database) {
    return new StoreLocalDataSource(database);
  }
}
