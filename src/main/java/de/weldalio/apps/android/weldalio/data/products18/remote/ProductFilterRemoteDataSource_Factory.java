/*
 * Assembles ProductFilterRemoteDataSource objects. Besides a FilterService and a
 * ConnectionMonitor, each one also needs a CustomerRepository. The three providers are fixed at
 * construction. get() resolves them and passes the values to newInstance, which invokes the
 * constructor. Other code can therefore build the same object from plain values without going
 * through providers.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductFilterRemoteDataSource_Factory implements Factory<ProductFilterRemoteDataSource> {
  private final Provider<FilterService> filterServiceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public ProductFilterRemoteDataSource_Factory(Provider<FilterService> filterServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.filterServiceProvider = filterServiceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public ProductFilterRemoteDataSource get() {
    // Arguments go in the same order as newInstance's parameters: filter service, customer
    // repository, then connection monitor. Each provider is asked once per call, and a new data
    // source is returned every time.
    return newInstance(filterServiceProvider.get(), customerRepositoryProvider.get(), connectionMonitorProvider.get());
  }

  public static ProductFilterRemoteDataSource_Factory create(
      Provider<FilterService> filterServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new ProductFilterRemoteDataSource_Factory(filterServiceProvider, customerRepositoryProvider, connectionMonitorProvider);
  }

  public static ProductFilterRemoteDataSource newInstance(FilterService filterService,
      CustomerRepository customerRepository, ConnectionMonitor connectionMonitor) {
    return new ProductFilterRemoteDataSource(filterService, customerRepository, connectionMonitor);
  }
}
