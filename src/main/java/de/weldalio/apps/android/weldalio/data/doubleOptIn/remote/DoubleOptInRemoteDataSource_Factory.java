/*
 * Produces DoubleOptInRemoteDataSource objects for Dagger, pairing a DoubleOptInService with a
 * ConnectionMonitor. create() and the constructor only store the providers; no dependency is
 * resolved until get() runs, which reads both providers and builds a new data source through
 * newInstance.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoubleOptInRemoteDataSource_Factory implements Factory<DoubleOptInRemoteDataSource> {
  /**
   * Its value becomes the first constructor argument, and the monitor the second.
   */
  private final Provider<DoubleOptInService> optInServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public DoubleOptInRemoteDataSource_Factory(Provider<DoubleOptInService> optInServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.optInServiceProvider = optInServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public DoubleOptInRemoteDataSource get() {
    return newInstance(optInServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static DoubleOptInRemoteDataSource_Factory create(
      Provider<DoubleOptInService> optInServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new DoubleOptInRemoteDataSource_Factory(optInServiceProvider, connectionMonitorProvider);
  }

  /**
   * Static entry point that builds the data source from ready objects, skipping the providers
   * entirely.
   */
  public static DoubleOptInRemoteDataSource newInstance(DoubleOptInService optInService,
      ConnectionMonitor connectionMonitor) {
    return new DoubleOptInRemoteDataSource(optInService, connectionMonitor);
  }
}
