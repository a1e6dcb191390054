/*
 * Fills seven fields of a LifeStyleView, six repositories and a ConnectionMonitor, from Providers
 * kept by the constructor. injectMembers asks each provider once, in a fixed order, and hands each
 * value to a static helper that assigns the matching field. The helpers may also be used alone. No
 * value is fetched before injectMembers runs, so building the injector costs only the seven field
 * stores.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeStyleView_MembersInjector implements MembersInjector<LifeStyleView> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  /**
   * Parameter order here defines the order used by create; both only store the providers and never
   * call get.
   */
  public LifeStyleView_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  /**
   * Same as calling the constructor; each call returns a new injector holding the given providers.
   */
  public static MembersInjector<LifeStyleView> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new LifeStyleView_MembersInjector(configRepositoryProvider, analyticsRepositoryProvider, likeRepositoryProvider, translationRepositoryProvider, countryRepositoryProvider, customerRepositoryProvider, connectionMonitorProvider);
  }

  /**
   * The order is config, analytics, like, translation, country, customer, then connection monitor.
   * If, for example, countryRepositoryProvider.get() throws, the first four fields are already
   * replaced, and countryRepository, customerRepository and connectionMonitor stay unchanged.
   */
  @Override
  public void injectMembers(LifeStyleView instance) {
    // Values are not checked, so a provider that returns null leaves the matching field null.
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectConnectionMonitor(instance, connectionMonitorProvider.get());
  }

  public static void injectConfigRepository(LifeStyleView instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectAnalyticsRepository(LifeStyleView instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Each helper writes straight into the view, so the target field must be visible from this
   * package and must not be final.
   */
  public static void injectLikeRepository(LifeStyleView instance, LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  public static void injectTranslationRepository(LifeStyleView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  public static void injectCountryRepository(LifeStyleView instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectCustomerRepository(LifeStyleView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  /**
   * connectionMonitor is the only dependency here taken from the connectionWatcher package rather
   * than a data repository.
   */
  public static void injectConnectionMonitor(LifeStyleView instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }
}
