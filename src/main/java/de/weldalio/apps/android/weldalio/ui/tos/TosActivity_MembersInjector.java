/*
 * Fills the five repository fields of TosActivity from providers fixed at construction. create
 * builds the injector. injectMembers takes one value from each provider and passes it to that
 * field's static setter, in the order config, customer, country, analytics, preferences. The
 * static setters write the field directly and can also be called alone with any value.
 */
package de.weldalio.apps.android.weldalio.ui.tos;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's injected fields. Each injectMembers call asks every provider again.
 */
public final class TosActivity_MembersInjector implements MembersInjector<TosActivity> {
  /**
   * The providers are raw types. Each get() result is cast to its repository type in
   * injectMembers, so a provider that yields another type fails there with ClassCastException, not
   * here.
   */
  private final Provider configRepositoryProvider;

  private final Provider customerRepositoryProvider;

  private final Provider countryRepositoryProvider;

  private final Provider analyticsRepositoryProvider;

  private final Provider preferencesRepositoryProvider;

  public TosActivity_MembersInjector(
      Provider configRepositoryProvider,
      Provider customerRepositoryProvider,
      Provider countryRepositoryProvider,
      Provider analyticsRepositoryProvider,
      Provider preferencesRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Takes its arguments in the same order as the constructor. All five have the same raw type, so
   * swapped providers still compile and only fail at the casts in injectMembers.
   */
  public static MembersInjector<TosActivity> create(
      Provider configRepositoryProvider,
      Provider customerRepositoryProvider,
      Provider countryRepositoryProvider,
      Provider analyticsRepositoryProvider,
      Provider preferencesRepositoryProvider) {
    return new TosActivity_MembersInjector(configRepositoryProvider, customerRepositoryProvider, countryRepositoryProvider, analyticsRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * The fields are set one after another. If a provider or cast throws, the fields before it stay
   * set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(TosActivity instance) {
    injectConfigRepository(instance, (ConfigRepository) configRepositoryProvider.get());
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectCountryRepository(instance, (CountryRepository) countryRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectPreferencesRepository(instance, (PreferencesRepository) preferencesRepositoryProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectConfigRepository(TosActivity instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectCustomerRepository(TosActivity instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCountryRepository(TosActivity instance, CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectAnalyticsRepository(TosActivity instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectPreferencesRepository(TosActivity instance, PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
