/*
 * Dagger factory for LikeRemoteDataSource, which depends on a LikeService, a CustomerRepository
 * and a ConnectionMonitor. The three providers are stored by the constructor or by create and are
 * not touched until get. get fetches one value from each provider and forwards them to
 * newInstance. Only newInstance calls the data source's constructor, so any change to that
 * constructor's parameters must be reflected there, in get and in the provider fields.
 */
package de.weldalio.apps.android.weldalio.data.like.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeRemoteDataSource_Factory implements Factory<LikeRemoteDataSource> {
  private final Provider<LikeService> likeServiceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public LikeRemoteDataSource_Factory(Provider<LikeService> likeServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.likeServiceProvider = likeServiceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public LikeRemoteDataSource get() {
    return newInstance(likeServiceProvider.get(), customerRepositoryProvider.get(), connectionMonitorProvider.get());
  }

  public static LikeRemoteDataSource_Factory create(Provider<LikeService> likeServiceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new LikeRemoteDataSource_Factory(likeServiceProvider, customerRepositoryProvider, connectionMonitorProvider);
  }

  /**
   * Skips the providers for callers that already hold the service, the repository and the monitor.
   */
  public static LikeRemoteDataSource newInstance(LikeService likeService,
      CustomerRepository customerRepository, ConnectionMonitor connectionMonitor) {
    return new LikeRemoteDataSource(likeService, customerRepository, connectionMonitor);
  }
}
