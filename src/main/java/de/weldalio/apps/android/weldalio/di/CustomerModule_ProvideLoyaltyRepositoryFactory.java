/*
 * Supplies a LoyaltyRepository by resolving ten dependencies and handing them to
 * CustomerModule.provideLoyaltyRepository. The dependencies are four loyalty data sources, five
 * repositories and a Moshi instance. The constructor and create only store the module and the
 * providers, so no dependency is resolved until get() runs. get() reads the providers in
 * declaration order and routes the result through the static provideLoyaltyRepository, where a
 * null from the module is rejected. A direct call to that static method with ready-made instances
 * takes the same null check.
 */
package de.weldalio.apps.android.weldalio.di;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.local.LandingPageDataSource;
import de.weldalio.apps.android.weldalio.data.loyalty.local.LoyaltyLocalDataSource;
import de.weldalio.apps.android.weldalio.data.loyalty.remote.HttpLoyaltyDataSource;
import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerModule_ProvideLoyaltyRepositoryFactory implements Factory<LoyaltyRepository> {
  /**
   * The fields, the constructor, create, provideLoyaltyRepository and get() all list the
   * dependencies in one order. A new dependency has to be added at the same position in all five
   * places.
   */
  private final CustomerModule module;

  private final Provider<LoyaltyLocalDataSource> localDataSourceProvider;

  private final Provider<HttpLoyaltyDataSource> remoteDataSourceProvider;

  private final Provider<ReceiptRemoteDataSource> receiptDataSourceProvider;

  private final Provider<LandingPageDataSource> landingPageDataSourceProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Only assigns fields; no provider is called here, so constructing the factory cannot fail
   * because a dependency fails to resolve.
   */
  public CustomerModule_ProvideLoyaltyRepositoryFactory(CustomerModule module,
      Provider<LoyaltyLocalDataSource> localDataSourceProvider,
      Provider<HttpLoyaltyDataSource> remoteDataSourceProvider,
      Provider<ReceiptRemoteDataSource> receiptDataSourceProvider,
      Provider<LandingPageDataSource> landingPageDataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.receiptDataSourceProvider = receiptDataSourceProvider;
    this.landingPageDataSourceProvider = landingPageDataSourceProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Every provider parameter has a distinct type argument, so passing two providers in swapped
   * positions would not compile.
   */
  public static CustomerModule_ProvideLoyaltyRepositoryFactory create(CustomerModule module,
      Provider<LoyaltyLocalDataSource> localDataSourceProvider,
      Provider<HttpLoyaltyDataSource> remoteDataSourceProvider,
      Provider<ReceiptRemoteDataSource> receiptDataSourceProvider,
      Provider<LandingPageDataSource> landingPageDataSourceProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    return new CustomerModule_ProvideLoyaltyRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider, receiptDataSourceProvider, landingPageDataSourceProvider, customerRepositoryProvider, countryRepositoryProvider, configRepositoryProvider, analyticsRepositoryProvider, preferencesRepositoryProvider, moshiProvider);
  }

  /**
   * Accepts already-resolved instances in the same order get() produces them. The module can
   * therefore be invoked without any Provider, for example with hand-built objects.
   */
  public static LoyaltyRepository provideLoyaltyRepository(CustomerModule instance,
      LoyaltyLocalDataSource localDataSource, HttpLoyaltyDataSource remoteDataSource,
      ReceiptRemoteDataSource receiptDataSource, LandingPageDataSource landingPageDataSource,
      CustomerRepository customerRepository, CountryRepository countryRepository,
      ConfigRepository configRepository, AnalyticsRepository analyticsRepository,
      PreferencesRepository preferencesRepository, Moshi moshi) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides rather than returned directly,
    // so the module method remains the only place the repository is created.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyRepository(localDataSource, remoteDataSource, receiptDataSource, landingPageDataSource, customerRepository, countryRepository, configRepository, analyticsRepository, preferencesRepository, moshi));
  }

  @Override
  public LoyaltyRepository get() {
    // Arguments resolve left to right, from the local data source to Moshi. If one provider
    // throws, the providers after it are not called and the module method is never reached. Each
    // call repeats all ten lookups.
    return provideLoyaltyRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get(), receiptDataSourceProvider.get(), landingPageDataSourceProvider.get(), customerRepositoryProvider.get(), countryRepositoryProvider.get(), configRepositoryProvider.get(), analyticsRepositoryProvider.get(), preferencesRepositoryProvider.get(), moshiProvider.get());
  }
}
