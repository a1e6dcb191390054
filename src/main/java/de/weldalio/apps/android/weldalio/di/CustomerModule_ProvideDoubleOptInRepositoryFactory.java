/*
 * Builds a DoubleOptInRepository by passing a DoubleOptInRemoteDataSource, a CustomerRepository
 * and a Context to CustomerModule.provideDoubleOptInRepository. The constructor only stores the
 * providers, and nothing is resolved until get() is called. Every get() goes through the static
 * provideDoubleOptInRepository, which refuses a null result.
 */
package de.weldalio.apps.android.weldalio.di;

import android.content.Context;

import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository;
import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerModule_ProvideDoubleOptInRepositoryFactory implements Factory<DoubleOptInRepository> {
  /**
   * The module does the actual construction, and get() calls a method on it, so it must be
   * non-null.
   */
  private final CustomerModule module;

  private final Provider<DoubleOptInRemoteDataSource> dataSourceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CustomerModule_ProvideDoubleOptInRepositoryFactory(CustomerModule module,
      Provider<DoubleOptInRemoteDataSource> dataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static twin of the constructor, taking the same four arguments in the same order.
   */
  public static CustomerModule_ProvideDoubleOptInRepositoryFactory create(CustomerModule module,
      Provider<DoubleOptInRemoteDataSource> dataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider, Provider<Context> contextProvider) {
    return new CustomerModule_ProvideDoubleOptInRepositoryFactory(module, dataSourceProvider, customerRepositoryProvider, contextProvider);
  }

  public static DoubleOptInRepository provideDoubleOptInRepository(CustomerModule instance,
      DoubleOptInRemoteDataSource dataSource, CustomerRepository customerRepository,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of this method and of get() receive a non-null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideDoubleOptInRepository(dataSource, customerRepository, context));
  }

  @Override
  public DoubleOptInRepository get() {
    // Java evaluates arguments left to right, so the data source is fetched first and the Context
    // last; each call fetches all three again.
    return provideDoubleOptInRepository(module, dataSourceProvider.get(), customerRepositoryProvider.get(), contextProvider.get());
  }
}
