/*
 * Fills a ProductDetailController's eight dependency fields: seven repositories plus a media3
 * Cache. Providers are stored at construction. injectMembers pulls one value from each in turn and
 * passes it to a static setter that writes the controller's field directly, so those fields must
 * be reachable from this package. Each setter can also be called alone, for example to put a
 * different Cache into one controller.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail;

import androidx.media3.datasource.cache.Cache;

import dagger.MembersInjector;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so nothing is fetched until injectMembers runs.
 */
public final class ProductDetailController_MembersInjector implements MembersInjector<ProductDetailController> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoachMarkRepository> coachMarkRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  /**
   * Provider for the media3 Cache; its value goes into the controller's cache field last.
   */
  private final Provider<Cache> cacheProvider;

  /**
   * Stores the eight providers as given. None is checked for null, so a null one fails with
   * NullPointerException only when injectMembers calls get on it.
   */
  public ProductDetailController_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoachMarkRepository> coachMarkRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<Cache> cacheProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.coachMarkRepositoryProvider = coachMarkRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Same as the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<ProductDetailController> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoachMarkRepository> coachMarkRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider, Provider<Cache> cacheProvider) {
    return new ProductDetailController_MembersInjector(configRepositoryProvider, coachMarkRepositoryProvider, productRepositoryProvider, likeRepositoryProvider, analyticsRepositoryProvider, customerRepositoryProvider, translationRepositoryProvider, cacheProvider);
  }

  /**
   * The order is config, coach marks, product, like, analytics, customer, translation, then cache,
   * and each get happens right before its setter. So an exception from, say, the analytics
   * provider leaves customer, translation and cache unset while the first four are already
   * written. A second call fetches all eight again and overwrites the fields.
   */
  @Override
  public void injectMembers(ProductDetailController instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectCoachMarkRepository(instance, coachMarkRepositoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * Direct field write with no null check; a null instance throws NullPointerException.
   */
  public static void injectConfigRepository(ProductDetailController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectCoachMarkRepository(ProductDetailController instance,
      CoachMarkRepository coachMarkRepository) {
    instance.coachMarkRepository = coachMarkRepository;
  }

  /**
   * The product repository is the third field written by injectMembers.
   */
  public static void injectProductRepository(ProductDetailController instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectLikeRepository(ProductDetailController instance,
      LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  /**
   * Written fifth, so the analytics field is not set until the four before it succeed.
   */
  public static void injectAnalyticsRepository(ProductDetailController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectCustomerRepository(ProductDetailController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectTranslationRepository(ProductDetailController instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  /**
   * Final write in injectMembers, so when injectMembers runs, a set cache field means every other
   * field was written first.
   */
  public static void injectCache(ProductDetailController instance, Cache cache) {
    instance.cache = cache;
  }
}
