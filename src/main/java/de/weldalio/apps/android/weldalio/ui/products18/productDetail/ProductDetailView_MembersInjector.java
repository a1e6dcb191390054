/*
 * Fills a ProductDetailView's six dependency fields. The providers are kept from construction, and
 * injectMembers takes a value from each in turn and hands it to a static setter that writes the
 * view's field directly. It covers the same dependencies as ProductView's injector except the
 * preferences repository, in a different order.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import javax.inject.Provider;

/**
 * Holds providers only, so values are fetched per injectMembers call.
 */
public final class ProductDetailView_MembersInjector implements MembersInjector<ProductDetailView> {
  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  /**
   * Stores the six providers as given with no null checks; a null provider fails only when
   * injectMembers calls get on it.
   */
  public ProductDetailView_MembersInjector(
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  /**
   * Static factory equal to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<ProductDetailView> create(
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new ProductDetailView_MembersInjector(translationRepositoryProvider, customerRepositoryProvider, countryRepositoryProvider, configRepositoryProvider, likeRepositoryProvider, connectionMonitorProvider);
  }

  /**
   * The order is translation, customer, country, config, like, then connection monitor, each
   * fetched just before its assignment. If the country provider throws, for example, config, like
   * and connection monitor stay unset. Repeating the call fetches all six again and overwrites
   * them.
   */
  @Override
  public void injectMembers(ProductDetailView instance) {
    injectTranslationRepository(instance, translationRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectConnectionMonitor(instance, connectionMonitorProvider.get());
  }

  /**
   * Writes the field with no null check; a null instance throws NullPointerException.
   */
  public static void injectTranslationRepository(ProductDetailView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  public static void injectCustomerRepository(ProductDetailView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCountryRepository(ProductDetailView instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  /**
   * Fourth field set by injectMembers, after country and before like.
   */
  public static void injectConfigRepository(ProductDetailView instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectLikeRepository(ProductDetailView instance,
      LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  /**
   * Last write in injectMembers, so the connection monitor is the final field set.
   */
  public static void injectConnectionMonitor(ProductDetailView instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }
}
