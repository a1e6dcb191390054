/*
 * Fills a ProductView's dependency fields from seven providers. The constructor or create stores
 * the providers. injectMembers then asks each provider for a value and passes it to a matching
 * static setter, which writes straight into the view's field, so those fields must be visible
 * within this package. Each static setter can also be called on its own to set one field without
 * any provider.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so values are fetched at each injectMembers call, not at
 * construction.
 */
public final class ProductView_MembersInjector implements MembersInjector<ProductView> {
  /**
   * Each provider field is read only in injectMembers. None is checked for null here, so a null
   * provider surfaces as a NullPointerException on the first injectMembers call.
   */
  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ProductView_MembersInjector(
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Static factory returning the same injector the constructor builds, typed as MembersInjector so
   * callers depend only on the interface.
   */
  public static MembersInjector<ProductView> create(
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ProductView_MembersInjector(translationRepositoryProvider, configRepositoryProvider, countryRepositoryProvider, customerRepositoryProvider, likeRepositoryProvider, connectionMonitorProvider, preferencesRepositoryProvider);
  }

  /**
   * Calls get on each provider in a fixed order, translation first and preferences last, and
   * assigns each result before asking the next. If one get throws, the fields before it are
   * already written and the fields after it stay unset. Calling it twice asks every provider again
   * and overwrites the fields.
   */
  @Override
  public void injectMembers(ProductView instance) {
    injectTranslationRepository(instance, translationRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectConnectionMonitor(instance, connectionMonitorProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  /**
   * Writes the value directly with no null check, so a null value leaves the field null; a null
   * instance throws NullPointerException.
   */
  public static void injectTranslationRepository(ProductView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  public static void injectConfigRepository(ProductView instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectCountryRepository(ProductView instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectCustomerRepository(ProductView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  /**
   * The same direct write as the other setters, used by injectMembers for the like repository.
   */
  public static void injectLikeRepository(ProductView instance, LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  public static void injectConnectionMonitor(ProductView instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }

  /**
   * Last setter run by injectMembers, so the preferences field is the final one set on the view.
   */
  public static void injectPreferencesRepository(ProductView instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
