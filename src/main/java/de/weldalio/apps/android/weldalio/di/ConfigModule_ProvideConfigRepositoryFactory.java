/*
 * Builds a ConfigRepository through ConfigModule.provideConfigRepository from a
 * CustomerRepository, a local config data source and a remote config data source. Construction and
 * create only keep the providers. get() pulls all three, customer repository first, and the static
 * helper calls the module and throws NullPointerException on a null return. Since a
 * CustomerRepository is requested on each get(), building a config repository can also trigger the
 * construction of the customer repository.
 */
package de.weldalio.apps.android.weldalio.di;

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.config.local.ConfigLocalDataSource;
import de.weldalio.apps.android.weldalio.data.config.remote.ConfigRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final ConfigModule module;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ConfigLocalDataSource> localDataSourceProvider;

  private final Provider<ConfigRemoteDataSource> remoteDataSourceProvider;

  public ConfigModule_ProvideConfigRepositoryFactory(ConfigModule module,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConfigLocalDataSource> localDataSourceProvider,
      Provider<ConfigRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ConfigRepository get() {
    // Arguments are resolved left to right, so the customer repository is obtained before either
    // config data source. An exception from one provider skips the remaining providers and the
    // module call.
    return provideConfigRepository(module, customerRepositoryProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static ConfigModule_ProvideConfigRepositoryFactory create(ConfigModule module,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConfigLocalDataSource> localDataSourceProvider,
      Provider<ConfigRemoteDataSource> remoteDataSourceProvider) {
    return new ConfigModule_ProvideConfigRepositoryFactory(module, customerRepositoryProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static ConfigRepository provideConfigRepository(ConfigModule module,
      CustomerRepository customerRepository, ConfigLocalDataSource localDataSource,
      ConfigRemoteDataSource remoteDataSource) {
    // A null from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideConfigRepository(customerRepository, localDataSource, remoteDataSource));
  }
}
