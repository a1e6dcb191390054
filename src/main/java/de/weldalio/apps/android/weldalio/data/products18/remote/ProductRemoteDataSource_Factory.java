/*
 * Creates ProductRemoteDataSource objects from a ProductService and a ConnectionMonitor. The
 * factory holds one provider for each dependency. get() resolves them on demand and delegates to
 * newInstance, which calls the constructor. create() is a static way to build the factory from the
 * same two providers.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRemoteDataSource_Factory implements Factory<ProductRemoteDataSource> {
  private final Provider<ProductService> productServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public ProductRemoteDataSource_Factory(Provider<ProductService> productServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.productServiceProvider = productServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public ProductRemoteDataSource get() {
    // Nothing is cached: each call asks both providers again and returns a newly constructed data
    // source.
    return newInstance(productServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static ProductRemoteDataSource_Factory create(
      Provider<ProductService> productServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new ProductRemoteDataSource_Factory(productServiceProvider, connectionMonitorProvider);
  }

  public static ProductRemoteDataSource newInstance(ProductService productService,
      ConnectionMonitor connectionMonitor) {
    return new ProductRemoteDataSource(productService, connectionMonitor);
  }
}
