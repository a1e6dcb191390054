/*
 * Dagger factory that builds LoyaltyLocalDataSource around an NYRoomDatabase. The database
 * provider is read only inside get, so no data source exists before one is requested.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.local;

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyLocalDataSource_Factory implements Factory<LoyaltyLocalDataSource> {
  private final Provider<NYRoomDatabase> databaseProvider;

  public LoyaltyLocalDataSource_Factory(Provider<NYRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LoyaltyLocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LoyaltyLocalDataSource_Factory create(Provider<NYRoomDatabase> databaseProvider) {
    return new LoyaltyLocalDataSource_Factory(databaseProvider);
  }

  /**
   * Constructs directly for callers that already hold the database instance.
   */
  public static LoyaltyLocalDataSource newInstance(NYRoomDatabase database) {
    return new LoyaltyLocalDataSource(database);
  }
}
