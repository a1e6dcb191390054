/*
 * Builds HttpLoyaltyDataSource objects for Dagger injection. get() asks each provider for a
 * LoyaltyService and a ConnectionMonitor on every call and hands them to the constructor, so each
 * call yields a new data source whose dependencies are as shared as the providers make them.
 * create wraps two providers in a factory, while newInstance builds directly from dependencies
 * that are already resolved.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote;

import dagger.internal.Factory;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import javax.inject.Provider;

public final class HttpLoyaltyDataSource_Factory implements Factory<HttpLoyaltyDataSource> {
  private final Provider<LoyaltyService> loyaltyServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public HttpLoyaltyDataSource_Factory(Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public HttpLoyaltyDataSource get() {
    // The service provider is resolved before the connection monitor, matching the constructor's
    // parameter order.
    return newInstance(loyaltyServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static HttpLoyaltyDataSource_Factory create(
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new HttpLoyaltyDataSource_Factory(loyaltyServiceProvider, connectionMonitorProvider);
  }

  public static HttpLoyaltyDataSource newInstance(LoyaltyService loyaltyService,
      ConnectionMonitor connectionMonitor) {
    return new HttpLoyaltyDataSource(loyaltyService, connectionMonitor);
  }
}
