/*
 * Supplies ViewConfigRemoteDataSource objects to Dagger, combining a ViewConfigService, a
 * CustomerRepository and a ConnectionMonitor. Each get() resolves all three providers afresh and
 * hands the results to newInstance, so the factory caches nothing; reuse of the service,
 * repository or monitor across instances comes only from how those providers are scoped. create
 * builds the factory from the three providers, and newInstance constructs the data source straight
 * from dependencies the caller already has.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig;

import dagger.internal.Factory;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import javax.inject.Provider;

public final class ViewConfigRemoteDataSource_Factory implements Factory<ViewConfigRemoteDataSource> {
  private final Provider<ViewConfigService> viewConfigServiceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public ViewConfigRemoteDataSource_Factory(
      Provider<ViewConfigService> viewConfigServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.viewConfigServiceProvider = viewConfigServiceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public ViewConfigRemoteDataSource get() {
    // Providers are asked in constructor order, service, customer repository, then connection
    // monitor, and a failure in any of them stops construction before the data source exists.
    return newInstance(viewConfigServiceProvider.get(), customerRepositoryProvider.get(), connectionMonitorProvider.get());
  }

  public static ViewConfigRemoteDataSource_Factory create(
      Provider<ViewConfigService> viewConfigServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new ViewConfigRemoteDataSource_Factory(viewConfigServiceProvider, customerRepositoryProvider, connectionMonitorProvider);
  }

  /**
   * Argument order must match the ViewConfigRemoteDataSource constructor, since all three
   * parameters have distinct types but are passed positionally.
   */
  public static ViewConfigRemoteDataSource newInstance(ViewConfigService viewConfigService,
      CustomerRepository customerRepository, ConnectionMonitor connectionMonitor) {
    return new ViewConfigRemoteDataSource(viewConfigService, customerRepository, connectionMonitor);
  }
}
