/*
 * Fills five repository fields of a SettingsFragment from providers fixed at construction. Each
 * injectMembers call asks every provider for a value and hands it to a static setter, in the order
 * translation, analytics, customer, country, preferences. The static setters also work alone to
 * set one field directly. The providers are raw, so each value is cast, and a provider of the
 * wrong type fails with ClassCastException during injection.
 */
package de.weldalio.apps.android.weldalio.settings;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

/**
 * Injects the repository fields of {@link SettingsFragment}.
 *
 * @see SettingsFragment#translationRepository
 * @see SettingsFragment#analyticsRepository
 * @see SettingsFragment#customerRepository
 * @see SettingsFragment#countryRepository
 * @see SettingsFragment#preferencesRepository
 */
public final class SettingsFragment_MembersInjector implements MembersInjector {
  /**
   * Providers are kept rather than values, so nothing is fetched until injectMembers runs.
   */
  private final javax.inject.Provider translationRepositoryProvider;

  private final javax.inject.Provider analyticsRepositoryProvider;

  private final javax.inject.Provider customerRepositoryProvider;

  private final javax.inject.Provider countryRepositoryProvider;

  private final javax.inject.Provider preferencesRepositoryProvider;

  /**
   * No null checks: a null provider only fails, with NullPointerException, when injectMembers
   * calls it.
   */
  public SettingsFragment_MembersInjector(javax.inject.Provider translationRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider, javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider countryRepositoryProvider, javax.inject.Provider preferencesRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector create(javax.inject.Provider translationRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider, javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider countryRepositoryProvider, javax.inject.Provider preferencesRepositoryProvider) {
    // Same as calling the constructor; returned as the raw MembersInjector type.
    return new SettingsFragment_MembersInjector(translationRepositoryProvider, analyticsRepositoryProvider, customerRepositoryProvider, countryRepositoryProvider, preferencesRepositoryProvider);
  }

  public void injectMembers(Object instance) {
    // An instance that is not a SettingsFragment fails this cast with ClassCastException.
    injectMembers((SettingsFragment) instance);
  }

  /**
   * If a provider throws, fields set before it keep their new values; for example a failing
   * country provider leaves translation, analytics and customer set, and country and preferences
   * unchanged.
   */
  public void injectMembers(SettingsFragment instance) {
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectCountryRepository(instance, (CountryRepository) countryRepositoryProvider.get());
    injectPreferencesRepository(instance, (PreferencesRepository) preferencesRepositoryProvider.get());
  }

  public static void injectTranslationRepository(SettingsFragment instance,
      TranslationRepository translationRepository) {
    // Plain field assignment with no null check; passing null sets the field to null.
    instance.translationRepository = translationRepository;
  }

  public static void injectAnalyticsRepository(SettingsFragment instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectCustomerRepository(SettingsFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCountryRepository(SettingsFragment instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectPreferencesRepository(SettingsFragment instance,
      PreferencesRepository preferencesRepository) {
    // The last of the five assignments injectMembers makes.
    instance.preferencesRepository = preferencesRepository;
  }
}
