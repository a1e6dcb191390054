/*
 * Fills the seven repository fields of a CreateProfileController from providers captured at
 * construction. injectMembers pulls one value from each provider in a fixed order, from loyalty
 * through user interaction. Each value is passed to a static setter that assigns the controller's
 * field directly, so those fields must be visible within this package. The setters can also be
 * called alone to set a single field, and none of them checks for null. Every injectMembers call
 * asks the providers again, so whether repositories are shared or new depends on how each Provider
 * was bound.
 */
package de.weldalio.apps.android.weldalio.profile.create;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateProfileController_MembersInjector implements MembersInjector<CreateProfileController> {
  /**
   * Providers are stored rather than instances, so nothing is obtained until injection runs.
   */
  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<TranslationRepository> translationRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserInteractionRepository> userInteractionRepositoryProvider;

  /**
   * Only stores the seven providers; a provider that cannot produce a value fails later, inside
   * injectMembers, not here.
   */
  public CreateProfileController_MembersInjector(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.userInteractionRepositoryProvider = userInteractionRepositoryProvider;
  }

  /**
   * Static factory returning the injector under its MembersInjector type, taking the providers in
   * the same order as the constructor.
   */
  public static MembersInjector<CreateProfileController> create(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TranslationRepository> translationRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider) {
    return new CreateProfileController_MembersInjector(loyaltyRepositoryProvider, analyticsRepositoryProvider, customerRepositoryProvider, countryRepositoryProvider, translationRepositoryProvider, configRepositoryProvider, userInteractionRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateProfileController instance) {
    // Steps run in sequence with no rollback: if the country provider throws, loyalty, analytics
    // and customer are already assigned, while translation, config and user interaction keep their
    // previous values.
    injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectTranslationRepository(instance, translationRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectUserInteractionRepository(instance, userInteractionRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument is stored as is;
   * injectMembers uses this same path.
   */
  public static void injectLoyaltyRepository(CreateProfileController instance,
      LoyaltyRepository loyaltyRepository) {
    instance.loyaltyRepository = loyaltyRepository;
  }

  public static void injectAnalyticsRepository(CreateProfileController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectCustomerRepository(CreateProfileController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCountryRepository(CreateProfileController instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectTranslationRepository(CreateProfileController instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }

  public static void injectConfigRepository(CreateProfileController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Last setter in injectMembers, so userInteractionRepository is set only after all six earlier
   * providers have returned.
   */
  public static void injectUserInteractionRepository(CreateProfileController instance,
      UserInteractionRepository userInteractionRepository) {
    instance.userInteractionRepository = userInteractionRepository;
  }
}
