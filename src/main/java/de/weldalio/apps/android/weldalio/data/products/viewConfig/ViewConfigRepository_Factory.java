/*
 * Supplies ViewConfigRepository objects to Dagger from five dependencies: the local and remote
 * view config data sources plus a CustomerRepository, a PreferencesRepository and a
 * ConnectionMonitor. Each get() resolves all five providers and passes the results to newInstance,
 * so no instance is kept in the factory. The repository receives PreferencesRepository,
 * CustomerRepository and ConnectionMonitor directly, and the data sources built by the two
 * factories above take the same types, so whether they share one instance depends on how those
 * providers are scoped. create wraps the providers, and newInstance builds from resolved objects.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig;

import dagger.internal.Factory;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import javax.inject.Provider;

public final class ViewConfigRepository_Factory implements Factory<ViewConfigRepository> {
  /**
   * Typically backed by ViewConfigLocalDataSource_Factory, whose get() builds a new data source
   * each time unless the binding is scoped.
   */
  private final Provider<ViewConfigLocalDataSource> localDataSourceProvider;

  private final Provider<ViewConfigRemoteDataSource> remoteDataSourceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public ViewConfigRepository_Factory(Provider<ViewConfigLocalDataSource> localDataSourceProvider,
      Provider<ViewConfigRemoteDataSource> remoteDataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public ViewConfigRepository get() {
    // The data source providers are resolved first, which in turn resolve their own preferences,
    // customer and connection dependencies before this method asks for those types again.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), customerRepositoryProvider.get(), preferencesRepositoryProvider.get(), connectionMonitorProvider.get());
  }

  public static ViewConfigRepository_Factory create(
      Provider<ViewConfigLocalDataSource> localDataSourceProvider,
      Provider<ViewConfigRemoteDataSource> remoteDataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new ViewConfigRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, customerRepositoryProvider, preferencesRepositoryProvider, connectionMonitorProvider);
  }

  /**
   * Parameters are positional, local before remote, then customer, preferences and connection,
   * matching the ViewConfigRepository constructor.
   */
  public static ViewConfigRepository newInstance(ViewConfigLocalDataSource localDataSource,
      ViewConfigRemoteDataSource remoteDataSource, CustomerRepository customerRepository,
      PreferencesRepository preferencesRepository, ConnectionMonitor connectionMonitor) {
    return new ViewConfigRepository(localDataSource, remoteDataSource, customerRepository, preferencesRepository, connectionMonitor);
  }
}
