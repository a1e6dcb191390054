/*
 * Supplies PushTargetRemoteDataSource objects, which depend only on a PushTargetService; no
 * ConnectionMonitor is passed in. get() resolves the service provider and hands the result to
 * newInstance, which calls the constructor.
 */
package de.weldalio.apps.android.weldalio.data.push;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTargetRemoteDataSource_Factory implements Factory<PushTargetRemoteDataSource> {
  private final Provider<PushTargetService> pushTargetServiceProvider;

  public PushTargetRemoteDataSource_Factory(
      Provider<PushTargetService> pushTargetServiceProvider) {
    this.pushTargetServiceProvider = pushTargetServiceProvider;
  }

  @Override
  public PushTargetRemoteDataSource get() {
    // The provider is looked up on each call rather than when the factory is built, and every call
    // constructs a new data source.
    return newInstance(pushTargetServiceProvider.get());
  }

  public static PushTargetRemoteDataSource_Factory create(
      Provider<PushTargetService> pushTargetServiceProvider) {
    return new PushTargetRemoteDataSource_Factory(pushTargetServiceProvider);
  }

  public static PushTargetRemoteDataSource newInstance(
      PushTargetService pushTargetService) {
    return new PushTargetRemoteDataSource(pushTargetService);
  }
}
