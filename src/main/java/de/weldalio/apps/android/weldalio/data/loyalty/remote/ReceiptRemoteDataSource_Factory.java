/*
 * Supplies ReceiptRemoteDataSource objects to Dagger by pairing a ReceiptService with a
 * ConnectionMonitor. Each get() resolves both providers again and constructs a fresh data source
 * through newInstance, so whether dependencies are reused depends on the scoping of those
 * providers. create is the static entry point that wraps the providers; newInstance skips them
 * when callers already hold the two objects.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote;

import dagger.internal.Factory;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import javax.inject.Provider;

public final class ReceiptRemoteDataSource_Factory implements Factory<ReceiptRemoteDataSource> {
  private final Provider<ReceiptService> receiptServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public ReceiptRemoteDataSource_Factory(Provider<ReceiptService> receiptServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.receiptServiceProvider = receiptServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public ReceiptRemoteDataSource get() {
    // Both providers are asked on every call; no instance is cached in this factory.
    return newInstance(receiptServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static ReceiptRemoteDataSource_Factory create(
      Provider<ReceiptService> receiptServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new ReceiptRemoteDataSource_Factory(receiptServiceProvider, connectionMonitorProvider);
  }

  public static ReceiptRemoteDataSource newInstance(ReceiptService receiptService,
      ConnectionMonitor connectionMonitor) {
    return new ReceiptRemoteDataSource(receiptService, connectionMonitor);
  }
}
