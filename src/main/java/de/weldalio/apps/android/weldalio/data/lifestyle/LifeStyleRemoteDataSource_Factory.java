/*
 * Dagger factory for LifeStyleRemoteDataSource, which takes four collaborators: a
 * LifeStyleService, a CustomerRepository, a Retrofit instance and a ConnectionMonitor. Each
 * dependency sits behind its own Provider, captured in the constructor and read only inside get.
 * Nothing is created until a data source is requested, and each get pulls new values from all four
 * providers. newInstance is the single place where the arguments are passed positionally to the
 * data source's constructor.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifeStyleRemoteDataSource_Factory implements Factory<LifeStyleRemoteDataSource> {
  private final Provider<LifeStyleService> lifeStyleServiceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public LifeStyleRemoteDataSource_Factory(Provider<LifeStyleService> lifeStyleServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.lifeStyleServiceProvider = lifeStyleServiceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public LifeStyleRemoteDataSource get() {
    // Java evaluates these provider calls left to right, so a provider that throws stops
    // construction before the later dependencies are requested.
    return newInstance(lifeStyleServiceProvider.get(), customerRepositoryProvider.get(), retrofitProvider.get(), connectionMonitorProvider.get());
  }

  public static LifeStyleRemoteDataSource_Factory create(
      Provider<LifeStyleService> lifeStyleServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new LifeStyleRemoteDataSource_Factory(lifeStyleServiceProvider, customerRepositoryProvider, retrofitProvider, connectionMonitorProvider);
  }

  /**
   * Builds the data source directly from four dependencies the caller already holds; the argument
   * order must match the constructor.
   */
  public static LifeStyleRemoteDataSource newInstance(LifeStyleService lifeStyleService,
      CustomerRepository customerRepository, Retrofit retrofit, ConnectionMonitor connectionMonitor) {
    return new LifeStyleRemoteDataSource(lifeStyleService, customerRepository, retrofit, connectionMonitor);
  }
}
