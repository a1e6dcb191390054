/*
 * Supplies OutfitRepository instances by fetching an OutfitDataSource from its provider on each
 * get(). It passes that data source to the constructor through newInstance, which callers may also
 * use without a provider.
 */
package de.weldalio.apps.android.weldalio.data.products18;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutfitRepository_Factory implements Factory<OutfitRepository> {
  private final Provider<OutfitDataSource> dataSourceProvider;

  public OutfitRepository_Factory(Provider<OutfitDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OutfitRepository get() {
    // Each call constructs a new repository, even when the data source it receives is a shared
    // one.
    return newInstance(dataSourceProvider.get());
  }

  public static OutfitRepository_Factory create(Provider<OutfitDataSource> dataSourceProvider) {
    return new OutfitRepository_Factory(dataSourceProvider);
  }

  public static OutfitRepository newInstance(OutfitDataSource dataSource) {
    return new OutfitRepository(dataSource);
  }
}
