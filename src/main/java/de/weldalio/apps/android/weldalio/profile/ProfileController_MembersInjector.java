/*
 * Fills the seven repository fields of a ProfileController from providers captured at
 * construction. injectMembers asks each provider for an instance in a fixed order, loyalty first
 * and interstitial last. It hands each instance to a static setter that writes straight into the
 * controller's field, and those setters can also be called alone to set a single field. Because
 * the fields are assigned directly from another class, they must be visible within this package.
 * Each injectMembers call asks the providers afresh, so whether the controller gets shared or new
 * repositories depends on how each Provider was bound.
 */
package de.weldalio.apps.android.weldalio.profile;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  /**
   * Providers are held rather than instances, so a value is obtained only when injection runs, not
   * when this injector is built.
   */
  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<DoubleOptInRepository> doubleOptInRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<InterstitialRepository> interstitialRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so a binding that fails to produce a value
   * shows up only once injectMembers runs.
   */
  public ProfileController_MembersInjector(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<DoubleOptInRepository> doubleOptInRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<InterstitialRepository> interstitialRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.doubleOptInRepositoryProvider = doubleOptInRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.interstitialRepositoryProvider = interstitialRepositoryProvider;
  }

  /**
   * Static factory returning the injector under its MembersInjector interface type; it takes the
   * same seven providers in the same order as the constructor.
   */
  public static MembersInjector<ProfileController> create(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<DoubleOptInRepository> doubleOptInRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<InterstitialRepository> interstitialRepositoryProvider) {
    return new ProfileController_MembersInjector(loyaltyRepositoryProvider, customerRepositoryProvider, analyticsRepositoryProvider, configRepositoryProvider, doubleOptInRepositoryProvider, translationRepositoryProvider, interstitialRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileController instance) {
    // Steps run in sequence with no rollback: if the config provider throws, loyalty, customer and
    // analytics are already assigned, while double opt-in, translation and interstitial keep their
    // previous values.
    injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectDoubleOptInRepository(instance, doubleOptInRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
    injectInterstitialRepository(instance, interstitialRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument is stored as is;
   * injectMembers goes through this same setter.
   */
  public static void injectLoyaltyRepository(ProfileController instance,
      LoyaltyRepository loyaltyRepository) {
    instance.loyaltyRepository = loyaltyRepository;
  }

  public static void injectCustomerRepository(ProfileController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectAnalyticsRepository(ProfileController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectConfigRepository(ProfileController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectDoubleOptInRepository(ProfileController instance,
      DoubleOptInRepository doubleOptInRepository) {
    instance.doubleOptInRepository = doubleOptInRepository;
  }

  public static void injectTranslationRepository(ProfileController instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  public static void injectInterstitialRepository(ProfileController instance,
      InterstitialRepository interstitialRepository) {
    instance.interstitialRepository = interstitialRepository;
  }
}
