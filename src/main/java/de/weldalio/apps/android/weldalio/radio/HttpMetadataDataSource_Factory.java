/*
 * Builds HttpMetadataDataSource instances for Dagger, taking a MetadataService and a
 * ConnectionMonitor from their providers on each get call.
 */
package de.weldalio.apps.android.weldalio.radio;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpMetadataDataSource_Factory implements Factory<HttpMetadataDataSource> {
  private final Provider<MetadataService> metadataServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public HttpMetadataDataSource_Factory(Provider<MetadataService> metadataServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.metadataServiceProvider = metadataServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public HttpMetadataDataSource get() {
    // Each call asks both providers again and returns a new data source; whether the two
    // dependencies are shared depends on how their providers are scoped.
    return newInstance(metadataServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static HttpMetadataDataSource_Factory create(
      Provider<MetadataService> metadataServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new HttpMetadataDataSource_Factory(metadataServiceProvider, connectionMonitorProvider);
  }

  /**
   * Constructs directly from the supplied values and skips the providers, so callers that already
   * hold both dependencies can use it.
   */
  public static HttpMetadataDataSource newInstance(MetadataService metadataService,
      ConnectionMonitor connectionMonitor) {
    return new HttpMetadataDataSource(metadataService, connectionMonitor);
  }
}
