/*
 * Dagger factory that builds a LifeStyleRepository on top of a LifeStyleRemoteDataSource. get
 * resolves the data source from its provider at call time, so each call yields a separate
 * repository.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifeStyleRepository_Factory implements Factory<LifeStyleRepository> {
  private final Provider<LifeStyleRemoteDataSource> remoteDataSourceProvider;

  public LifeStyleRepository_Factory(
      Provider<LifeStyleRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public LifeStyleRepository get() {
    return newInstance(remoteDataSourceProvider.get());
  }

  public static LifeStyleRepository_Factory create(
      Provider<LifeStyleRemoteDataSource> remoteDataSourceProvider) {
    return new LifeStyleRepository_Factory(remoteDataSourceProvider);
  }

  /**
   * Constructs directly from an existing data source, without going through any provider.
   */
  public static LifeStyleRepository newInstance(LifeStyleRemoteDataSource remoteDataSource) {
    return new LifeStyleRepository(remoteDataSource);
  }
}
