/*
 * Builds CountryRemoteDataSource objects for Dagger from a CountryService and a ConnectionMonitor.
 * The providers given to the constructor or create() are kept unchanged; each get() asks both for
 * a value, service first, and newInstance turns the pair into a new data source.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryRemoteDataSource_Factory implements Factory<CountryRemoteDataSource> {
  private final Provider<CountryService> countryServiceProvider;

  /**
   * Passed on as the second constructor argument.
   */
  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public CountryRemoteDataSource_Factory(Provider<CountryService> countryServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.countryServiceProvider = countryServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public CountryRemoteDataSource get() {
    return newInstance(countryServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static CountryRemoteDataSource_Factory create(
      Provider<CountryService> countryServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new CountryRemoteDataSource_Factory(countryServiceProvider, connectionMonitorProvider);
  }

  /**
   * Usable directly when both dependencies already exist, giving the same result as get().
   */
  public static CountryRemoteDataSource newInstance(CountryService countryService,
      ConnectionMonitor connectionMonitor) {
    return new CountryRemoteDataSource(countryService, connectionMonitor);
  }
}
