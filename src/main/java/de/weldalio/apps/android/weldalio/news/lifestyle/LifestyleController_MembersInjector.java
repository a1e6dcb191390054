/*
 * Sets six repository fields of a LifestyleController, including a ProductRepository, from
 * Providers stored by the constructor. injectMembers asks every provider once and passes each
 * value to a static helper that assigns one field. Nothing is fetched before that call, and the
 * helpers can be used on their own with values already in hand.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifestyleController_MembersInjector implements MembersInjector<LifestyleController> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<LifeStyleRepository> lifeStyleRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  public LifestyleController_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LifeStyleRepository> lifeStyleRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.lifeStyleRepositoryProvider = lifeStyleRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  /**
   * Same as calling the constructor; each call returns a new injector and no provider is asked for
   * a value here.
   */
  public static MembersInjector<LifestyleController> create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<LifeStyleRepository> lifeStyleRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new LifestyleController_MembersInjector(customerRepositoryProvider, lifeStyleRepositoryProvider, productRepositoryProvider, configRepositoryProvider, analyticsRepositoryProvider, translationRepositoryProvider);
  }

  /**
   * The order is customer, lifestyle, product, config, analytics, translation. If
   * productRepositoryProvider.get() throws, customerRepository and lifeStyleRepository are already
   * set, and the last four fields keep their earlier values.
   */
  @Override
  public void injectMembers(LifestyleController instance) {
    // Results are stored without checks, so a null from a provider becomes a null field; calling
    // injectMembers again replaces all six with fresh get() results.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectLifeStyleRepository(instance, lifeStyleRepositoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so LifestyleController must declare it non-private and non-final;
   * no lock is taken.
   */
  public static void injectCustomerRepository(LifestyleController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectLifeStyleRepository(LifestyleController instance,
      LifeStyleRepository lifeStyleRepository) {
    instance.lifeStyleRepository = lifeStyleRepository;
  }

  public static void injectProductRepository(LifestyleController instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectConfigRepository(LifestyleController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectAnalyticsRepository(LifestyleController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Last step of injectMembers, so a failure in any earlier provider leaves translationRepository
   * untouched.
   */
  public static void injectTranslationRepository(LifestyleController instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
