/*
 * Builds CollectionRemoteDataSource objects for Dagger's dependency graph by pairing a
 * CollectionService with a ConnectionMonitor. The two providers are stored when the factory is
 * constructed. Each get() pulls one value from each provider and hands them to newInstance, which
 * calls the constructor. Callers that already hold both values can call newInstance directly.
 */
package de.weldalio.apps.android.weldalio.data.products18;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.products18.remote.CollectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionRemoteDataSource_Factory implements Factory<CollectionRemoteDataSource> {
  private final Provider<CollectionService> collectionServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public CollectionRemoteDataSource_Factory(Provider<CollectionService> collectionServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.collectionServiceProvider = collectionServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public CollectionRemoteDataSource get() {
    // The providers are queried in constructor-argument order, service first. Nothing is cached
    // here, so every call asks both providers again and builds a new data source.
    return newInstance(collectionServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static CollectionRemoteDataSource_Factory create(
      Provider<CollectionService> collectionServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new CollectionRemoteDataSource_Factory(collectionServiceProvider, connectionMonitorProvider);
  }

  public static CollectionRemoteDataSource newInstance(CollectionService collectionService,
      ConnectionMonitor connectionMonitor) {
    return new CollectionRemoteDataSource(collectionService, connectionMonitor);
  }
}
