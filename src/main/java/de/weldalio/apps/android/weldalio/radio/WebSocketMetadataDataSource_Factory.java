/*
 * Builds WebSocketMetadataDataSource instances for Dagger from a Moshi instance and a
 * ConnectionMonitor, each taken from its provider.
 */
package de.weldalio.apps.android.weldalio.radio;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebSocketMetadataDataSource_Factory implements Factory<WebSocketMetadataDataSource> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public WebSocketMetadataDataSource_Factory(Provider<Moshi> moshiProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.moshiProvider = moshiProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public WebSocketMetadataDataSource get() {
    // Queries both providers on every call and returns a new data source; whether the Moshi or
    // monitor instances are shared depends on how their providers are scoped.
    return newInstance(moshiProvider.get(), connectionMonitorProvider.get());
  }

  public static WebSocketMetadataDataSource_Factory create(Provider<Moshi> moshiProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new WebSocketMetadataDataSource_Factory(moshiProvider, connectionMonitorProvider);
  }

  /**
   * A plain constructor call with caller-supplied values, used by get and open to any caller that
   * holds both dependencies.
   */
  public static WebSocketMetadataDataSource newInstance(Moshi moshi,
      ConnectionMonitor connectionMonitor) {
    return new WebSocketMetadataDataSource(moshi, connectionMonitor);
  }
}
