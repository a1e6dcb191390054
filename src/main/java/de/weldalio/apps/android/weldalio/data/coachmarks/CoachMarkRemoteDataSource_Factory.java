/*
 * Dagger factory that builds CoachMarkRemoteDataSource from a CoachMarkService provider; get()
 * reads the provider and delegates to newInstance.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoachMarkRemoteDataSource_Factory implements Factory<CoachMarkRemoteDataSource> {
  private final Provider<CoachMarkService> coachMarkServiceProvider;

  public CoachMarkRemoteDataSource_Factory(Provider<CoachMarkService> coachMarkServiceProvider) {
    this.coachMarkServiceProvider = coachMarkServiceProvider;
  }

  /**
   * Each call constructs a fresh data source; only the service object may be shared, depending on
   * how its provider is scoped.
   */
  @Override
  public CoachMarkRemoteDataSource get() {
    return newInstance(coachMarkServiceProvider.get());
  }

  public static CoachMarkRemoteDataSource_Factory create(
      Provider<CoachMarkService> coachMarkServiceProvider) {
    return new CoachMarkRemoteDataSource_Factory(coachMarkServiceProvider);
  }

  public static CoachMarkRemoteDataSource newInstance(CoachMarkService coachMarkService) {
    return new CoachMarkRemoteDataSource(coachMarkService);
  }
}
