/*
 * Produces OutfitRemoteDataSource objects from an OutfitService and a ConnectionMonitor. create()
 * and the constructor only store the two providers. get() resolves both and routes them through
 * newInstance, the one place where the data source's constructor is called.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutfitRemoteDataSource_Factory implements Factory<OutfitRemoteDataSource> {
  private final Provider<OutfitService> outfitServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public OutfitRemoteDataSource_Factory(Provider<OutfitService> outfitServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.outfitServiceProvider = outfitServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public OutfitRemoteDataSource get() {
    // The service provider is resolved before the connection monitor, matching the constructor's
    // parameter order. A new data source is built on every call.
    return newInstance(outfitServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static OutfitRemoteDataSource_Factory create(
      Provider<OutfitService> outfitServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new OutfitRemoteDataSource_Factory(outfitServiceProvider, connectionMonitorProvider);
  }

  public static OutfitRemoteDataSource newInstance(OutfitService outfitService,
      ConnectionMonitor connectionMonitor) {
    return new OutfitRemoteDataSource(outfitService, connectionMonitor);
  }
}
