/*
 * Copies nine repository dependencies into a ProductFilterController's fields. A caller builds the
 * injector once from nine providers, through the constructor or create, and then calls
 * injectMembers for each controller. That method pulls one value from each provider and hands it
 * to a static setter that writes the matching field. The static setters can also set a single
 * field directly, without any provider.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the providers and keeps no state per controller, so one injector can serve any number
 * of controllers.
 */
public final class ProductFilterController_MembersInjector implements MembersInjector<ProductFilterController> {
  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<ViewConfigRepository> viewConfigRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ProductFilterRepository> productFilterRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CollectionRepository> collectionRepositoryProvider;

  /**
   * Each provider is stored as given and nothing is fetched here, so a provider that fails only
   * does so when injectMembers runs.
   */
  public ProductFilterController_MembersInjector(
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ViewConfigRepository> viewConfigRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ProductFilterRepository> productFilterRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.viewConfigRepositoryProvider = viewConfigRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.productFilterRepositoryProvider = productFilterRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  /**
   * Takes the same nine providers in the same order as the constructor; since every parameter type
   * differs, a swapped argument fails to compile.
   */
  public static MembersInjector<ProductFilterController> create(
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ViewConfigRepository> viewConfigRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ProductFilterRepository> productFilterRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new ProductFilterController_MembersInjector(translationRepositoryProvider, likeRepositoryProvider, viewConfigRepositoryProvider, customerRepositoryProvider, productFilterRepositoryProvider, configRepositoryProvider, analyticsRepositoryProvider, productRepositoryProvider, collectionRepositoryProvider);
  }

  /**
   * Calls get on each provider exactly once per call, in a fixed order: translation, like, view
   * config, customer, product filter, config, analytics, product, collection. Calling it again on
   * the same controller fetches from every provider again and overwrites all nine fields.
   */
  @Override
  public void injectMembers(ProductFilterController instance) {
    // Each provider's get runs before its field is written, so with a null instance the first
    // provider is still queried before the NullPointerException occurs.
    injectTranslationRepository(instance, translationRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectViewConfigRepository(instance, viewConfigRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectProductFilterRepository(instance, productFilterRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectCollectionRepository(instance, collectionRepositoryProvider.get());
  }

  /**
   * Writes straight into the controller's field, so that field must be visible from this package
   * rather than private; a null value is stored as it is.
   */
  public static void injectAnalyticsRepository(ProductFilterController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Like every setter here, it does not check the value or whether the field was already set.
   */
  public static void injectCollectionRepository(ProductFilterController instance,
      CollectionRepository collectionRepository) {
    instance.collectionRepository = collectionRepository;
  }

  public static void injectConfigRepository(ProductFilterController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectCustomerRepository(ProductFilterController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectLikeRepository(ProductFilterController instance,
      LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  public static void injectProductFilterRepository(ProductFilterController instance,
      ProductFilterRepository productFilterRepository) {
    instance.productFilterRepository = productFilterRepository;
  }

  public static void injectProductRepository(ProductFilterController instance,
      ProductRepository productRepository) {
    instance.productRepository = productRepository;
  }

  public static void injectTranslationRepository(ProductFilterController instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  public static void injectViewConfigRepository(ProductFilterController instance,
      ViewConfigRepository viewConfigRepository) {
    instance.viewConfigRepository = viewConfigRepository;
  }
}
