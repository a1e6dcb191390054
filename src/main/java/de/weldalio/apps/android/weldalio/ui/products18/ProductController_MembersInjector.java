/*
 * Fills the ten repository fields of an already built ProductController. The constructor or create
 * stores one Provider per field. injectMembers then asks each provider for a value and hands it to
 * the static setter for that field, in a fixed order from analytics to translation. The static
 * setters write straight into the target's fields, so those fields must be reachable from this
 * package. The setters can also be called one at a time to set a single dependency.
 */
package de.weldalio.apps.android.weldalio.ui.products18;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides its providers, so one instance can fill any number of ProductController
 * objects, and each call asks the providers again.
 */
public final class ProductController_MembersInjector implements MembersInjector<ProductController> {
  /**
   * Providers are kept rather than values, so each injectMembers call does a fresh lookup; whether
   * that yields a new or a shared object depends on how the provider is bound.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CoachMarkRepository> coachMarkRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<CollectionRepository> collectionRepositoryProvider;

  private final Provider<ProductFilterRepository> productFilterRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  /**
   * Stores the providers as given, without null checks; a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public ProductController_MembersInjector(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoachMarkRepository> coachMarkRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<ProductFilterRepository> productFilterRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.coachMarkRepositoryProvider = coachMarkRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
    this.productFilterRepositoryProvider = productFilterRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  /**
   * Static factory that gives the same result as the constructor, with the arguments in the same
   * order. All ten parameter types differ, so swapping two arguments fails to compile instead of
   * silently crossing the fields.
   */
  public static MembersInjector<ProductController> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoachMarkRepository> coachMarkRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<ProductFilterRepository> productFilterRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new ProductController_MembersInjector(analyticsRepositoryProvider, coachMarkRepositoryProvider, configRepositoryProvider, countryRepositoryProvider, likeRepositoryProvider, collectionRepositoryProvider, productFilterRepositoryProvider, productRepositoryProvider, customerRepositoryProvider, translationRepositoryProvider);
  }

  /**
   * Calls get on every provider exactly once per call, in the order written below. If a provider
   * throws, the setters that already ran have left their fields set, and the rest keep whatever
   * they held before.
   */
  @Override
  public void injectMembers(ProductController instance) {
    // Each value goes straight to its setter; nothing is held in this object between calls.
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectCoachMarkRepository(instance, coachMarkRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectCollectionRepository(instance, collectionRepositoryProvider.get());
    injectProductFilterRepository(instance, productFilterRepositoryProvider.get());
    injectProductRepository(instance, productRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  /**
   * Plain field write with no check: passing null stores null, and calling it again replaces the
   * earlier value.
   */
  public static void injectAnalyticsRepository(ProductController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Same direct write as the other setters; it can set this one field without touching the other
   * nine.
   */
  public static void injectCoachMarkRepository(ProductController instance,
      CoachMarkRepository coachMarkRepository) {
    instance.coachMarkRepository = coachMarkRepository;
  }

  public static void injectConfigRepository(ProductController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectCountryRepository(ProductController instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectLikeRepository(ProductController instance,
      LikeRepository likeRepository) {
    instance.likeRepository = likeRepository;
  }

  public static void injectCollectionRepository(ProductController instance,
      CollectionRepository collectionRepository) {
    instance.collectionRepository = collectionRepository;
  }

  public static void injectProductFilterRepository(ProductController instance,
      ProductFilterRepository productFilterRepository) {
    instance.productFilterRepository = productFilterRepository;
  }

  public static void injectProductRepository(ProductController instance,
      ProductRepository productRepository) {
    // Like the other setters, this overwrites any value the field already held.
    instance.productRepository = productRepository;
  }

  public static void injectCustomerRepository(ProductController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectTranslationRepository(ProductController instance,
      TranslationRepository translationRepository) {
    // Last field written by injectMembers, so it is set only after every earlier provider has
    // returned without throwing.
    instance.translationRepository = translationRepository;
  }
}
