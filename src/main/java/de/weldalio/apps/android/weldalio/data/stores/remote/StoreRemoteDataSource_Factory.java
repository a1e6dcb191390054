/*
 * Supplies StoreRemoteDataSource objects to Dagger by pairing a StoreService with a
 * ConnectionMonitor. create wraps the two providers. Each get() asks both providers for a value,
 * service first, and hands them to newInstance, which builds a new data source, so no instance is
 * cached here.
 */
package de.weldalio.apps.android.weldalio.data.stores.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreRemoteDataSource_Factory implements Factory<StoreRemoteDataSource> {
  private final Provider<StoreService> storeServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public StoreRemoteDataSource_Factory(Provider<StoreService> storeServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.storeServiceProvider = storeServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public StoreRemoteDataSource get() {
    // Argument order must match the constructor's (service, monitor); the two types differ, so a
    // swap would not compile.
    return newInstance(storeServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static StoreRemoteDataSource_Factory create(Provider<StoreService> storeServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new StoreRemoteDataSource_Factory(storeServiceProvider, connectionMonitorProvider);
  }

  public static StoreRemoteDataSource newInstance(StoreService storeService,
      ConnectionMonitor connectionMonitor) {
    return new StoreRemoteDataSource(storeService, connectionMonitor);
  }
}
