/*
 * Builds a PushTargetRepository from four dependencies through
 * ApplicationModule.providePushTargetRepository: Moshi, a CustomerRepository, a
 * PushTargetDataSource and a PreferencesRepository. The constructor and create only store the
 * providers. get() resolves all four in argument order and hands them to the static helper, which
 * calls the module and refuses a null result. Because the CustomerRepository provider is called on
 * each get(), building this repository can also trigger building a customer repository and that
 * repository's own dependencies.
 */
package de.weldalio.apps.android.weldalio.di;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.push.PushTargetDataSource;
import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePushTargetRepositoryFactory implements Factory<PushTargetRepository> {
  private final ApplicationModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<PushTargetDataSource> dataSourceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ApplicationModule_ProvidePushTargetRepositoryFactory(ApplicationModule module,
      Provider<Moshi> moshiProvider, Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PushTargetDataSource> dataSourceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PushTargetRepository get() {
    // Providers are called left to right: Moshi, customer repository, data source, preferences. If
    // any of them throws, the later ones are not called and the module is never reached.
    return providePushTargetRepository(module, moshiProvider.get(), customerRepositoryProvider.get(), dataSourceProvider.get(), preferencesRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidePushTargetRepositoryFactory create(
      ApplicationModule module, Provider<Moshi> moshiProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PushTargetDataSource> dataSourceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ApplicationModule_ProvidePushTargetRepositoryFactory(module, moshiProvider, customerRepositoryProvider, dataSourceProvider, preferencesRepositoryProvider);
  }

  public static PushTargetRepository providePushTargetRepository(ApplicationModule module,
      Moshi moshi, CustomerRepository customerRepository, PushTargetDataSource dataSource,
      PreferencesRepository preferencesRepository) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers always receive a non-null repository.
    return Preconditions.checkNotNullFromProvides(module.providePushTargetRepository(moshi, customerRepository, dataSource, preferencesRepository));
  }
}
