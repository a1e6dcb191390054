/*
 * Dagger factory for LikeRepository, which combines a LikeRemoteDataSource, a
 * UserInteractionRepository and a CustomerRepository. The constructor only stores the three
 * providers, and get queries each of them once per call. It passes the results to newInstance,
 * which calls the repository's constructor with the data source first, the interaction repository
 * second and the customer repository last. Nothing here caches a repository, so repeated get calls
 * produce separate instances.
 */
package de.weldalio.apps.android.weldalio.data.like;

import de.weldalio.apps.android.weldalio.data.like.remote.LikeRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeRepository_Factory implements Factory<LikeRepository> {
  private final Provider<LikeRemoteDataSource> remoteDataSourceProvider;

  private final Provider<UserInteractionRepository> userInteractionRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public LikeRepository_Factory(Provider<LikeRemoteDataSource> remoteDataSourceProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.userInteractionRepositoryProvider = userInteractionRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public LikeRepository get() {
    // Left-to-right argument evaluation resolves the remote data source before the two
    // repositories.
    return newInstance(remoteDataSourceProvider.get(), userInteractionRepositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static LikeRepository_Factory create(
      Provider<LikeRemoteDataSource> remoteDataSourceProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    // Static counterpart of the constructor; it stores the providers without calling them.
    return new LikeRepository_Factory(remoteDataSourceProvider, userInteractionRepositoryProvider, customerRepositoryProvider);
  }

  public static LikeRepository newInstance(LikeRemoteDataSource remoteDataSource,
      UserInteractionRepository userInteractionRepository,
      CustomerRepository customerRepository) {
    return new LikeRepository(remoteDataSource, userInteractionRepository, customerRepository);
  }
}
