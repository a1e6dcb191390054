/*
 * Sets six repository fields of a NewsController from six stored Providers. The constructor and
 * create only keep the providers, and nothing is fetched until injectMembers. That method asks
 * each provider once and passes the result to the matching static inject helper. The helpers can
 * also be called on their own to set a single field with a value already in hand.
 */
package de.weldalio.apps.android.weldalio.news;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsController_MembersInjector implements MembersInjector<NewsController> {
  private final Provider<LifeStyleRepository> lifeStyleRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<UserInteractionRepository> userInteractionRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InterstitialRepository> interstitialRepositoryProvider;

  public NewsController_MembersInjector(Provider<LifeStyleRepository> lifeStyleRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InterstitialRepository> interstitialRepositoryProvider) {
    this.lifeStyleRepositoryProvider = lifeStyleRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.userInteractionRepositoryProvider = userInteractionRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.interstitialRepositoryProvider = interstitialRepositoryProvider;
  }

  /**
   * Same as calling the constructor; nothing is cached, so each call returns a new injector
   * holding the given providers.
   */
  public static MembersInjector<NewsController> create(
      Provider<LifeStyleRepository> lifeStyleRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InterstitialRepository> interstitialRepositoryProvider) {
    return new NewsController_MembersInjector(lifeStyleRepositoryProvider, analyticsRepositoryProvider, userInteractionRepositoryProvider, configRepositoryProvider, customerRepositoryProvider, interstitialRepositoryProvider);
  }

  /**
   * Fields are set in declaration order with no null checks. If, say,
   * configRepositoryProvider.get() throws, lifeStyleRepository, analyticsRepository and
   * userInteractionRepository are already set, while configRepository, customerRepository and
   * interstitialRepository keep their earlier values.
   */
  @Override
  public void injectMembers(NewsController instance) {
    // Each get() happens at injection time, so a provider that yields a new object per call gives
    // every injected controller its own instance.
    injectLifeStyleRepository(instance, lifeStyleRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectUserInteractionRepository(instance, userInteractionRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectInterstitialRepository(instance, interstitialRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so NewsController must declare lifeStyleRepository as non-private
   * and non-final; the helpers take no lock and store null as given.
   */
  public static void injectLifeStyleRepository(NewsController instance,
      LifeStyleRepository lifeStyleRepository) {
    instance.lifeStyleRepository = lifeStyleRepository;
  }

  public static void injectAnalyticsRepository(NewsController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectUserInteractionRepository(NewsController instance,
      UserInteractionRepository userInteractionRepository) {
    instance.userInteractionRepository = userInteractionRepository;
  }

  public static void injectConfigRepository(NewsController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectCustomerRepository(NewsController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  /**
   * Last step of injectMembers; interstitialRepository comes from the navigation package, while
   * the other five come from data packages.
   */
  public static void injectInterstitialRepository(NewsController instance,
      InterstitialRepository interstitialRepository) {
    instance.interstitialRepository = interstitialRepository;
  }
}
