/*
 * Fills eight repository fields of a FashionController from providers given at construction, from
 * view config first to preferences last. create is a static shortcut to the constructor with the
 * same argument order. injectMembers(Object) casts and forwards to the typed overload. That
 * overload calls get on each provider once per injection, casts the result and passes it to the
 * matching static setter. Each setter is a plain field assignment, so injecting the same
 * controller twice replaces all eight fields with whatever the providers return the second time.
 */
package de.weldalio.apps.android.weldalio.ui.fashion;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository;

import dagger.MembersInjector;

/**
 * Sets eight injected fields on FashionController. Every provider has the same type, javax.inject.Provider.
 * Swapping two constructor or create arguments still compiles, but then fails at the cast in
 * injectMembers, or sets a field from the wrong provider.
 */
public final class FashionController_MembersInjector implements MembersInjector {
  /**
   * The provider is kept rather than its value, so get runs again on every injectMembers call.
   */
  private final javax.inject.Provider viewConfigRepositoryProvider;

  private final javax.inject.Provider configRepositoryProvider;

  private final javax.inject.Provider loyaltyRepositoryProvider;

  private final javax.inject.Provider customerRepositoryProvider;

  private final javax.inject.Provider lifeStyleRepositoryProvider;

  private final javax.inject.Provider interstitialRepositoryProvider;

  private final javax.inject.Provider analyticsRepositoryProvider;

  private final javax.inject.Provider preferencesRepositoryProvider;

  /**
   * Only stores the providers and calls no get. A provider that cannot yet supply a value
   * therefore fails later, inside injectMembers, not here.
   */
  public FashionController_MembersInjector(
      javax.inject.Provider viewConfigRepositoryProvider,
      javax.inject.Provider configRepositoryProvider,
      javax.inject.Provider loyaltyRepositoryProvider,
      javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider lifeStyleRepositoryProvider,
      javax.inject.Provider interstitialRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider,
      javax.inject.Provider preferencesRepositoryProvider) {
    this.viewConfigRepositoryProvider = viewConfigRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.lifeStyleRepositoryProvider = lifeStyleRepositoryProvider;
    this.interstitialRepositoryProvider = interstitialRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Returns the raw MembersInjector type, so calls through it reach injectMembers(Object), which
   * casts and forwards.
   */
  public static MembersInjector create(
      javax.inject.Provider viewConfigRepositoryProvider,
      javax.inject.Provider configRepositoryProvider,
      javax.inject.Provider loyaltyRepositoryProvider,
      javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider lifeStyleRepositoryProvider,
      javax.inject.Provider interstitialRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider,
      javax.inject.Provider preferencesRepositoryProvider) {
    return new FashionController_MembersInjector(viewConfigRepositoryProvider, configRepositoryProvider, loyaltyRepositoryProvider, customerRepositoryProvider, lifeStyleRepositoryProvider, interstitialRepositoryProvider, analyticsRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * An argument that is not a FashionController fails here with ClassCastException before any
   * provider is asked.
   */
  public void injectMembers(Object instance) {
    injectMembers((FashionController) instance);
  }

  /**
   * Fields are set one at a time in this order. If a get or cast throws partway, say at the
   * loyalty provider, the view config and config fields are already set and the other six keep
   * their previous values.
   */
  public void injectMembers(FashionController instance) {
    injectViewConfigRepository(instance, (ViewConfigRepository) viewConfigRepositoryProvider.get());
    injectConfigRepository(instance, (ConfigRepository) configRepositoryProvider.get());
    injectLoyaltyRepository(instance, (LoyaltyRepository) loyaltyRepositoryProvider.get());
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectLifeStyleRepository(instance, (LifeStyleRepository) lifeStyleRepositoryProvider.get());
    injectInterstitialRepository(instance, (InterstitialRepository) interstitialRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectPreferencesRepository(instance, (PreferencesRepository) preferencesRepositoryProvider.get());
  }

  /**
   * Static and provider-free, so code already holding a ViewConfigRepository can set the field
   * directly. Nothing checks for null, so null is stored as is.
   */
  public static void injectViewConfigRepository(FashionController instance,
      ViewConfigRepository viewConfigRepository) {
    instance.viewConfigRepository = viewConfigRepository;
  }

  public static void injectConfigRepository(FashionController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectLoyaltyRepository(FashionController instance,
      LoyaltyRepository loyaltyRepository) {
    instance.loyaltyRepository = loyaltyRepository;
  }

  public static void injectCustomerRepository(FashionController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectLifeStyleRepository(FashionController instance,
      LifeStyleRepository lifeStyleRepository) {
    instance.lifeStyleRepository = lifeStyleRepository;
  }

  /**
   * Like the other setters, this only assigns the field and does not call into the repository.
   */
  public static void injectInterstitialRepository(FashionController instance,
      InterstitialRepository interstitialRepository) {
    instance.interstitialRepository = interstitialRepository;
  }

  public static void injectAnalyticsRepository(FashionController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Last in the injectMembers order, so this field keeps its previous value if any earlier
   * provider or cast throws.
   */
  public static void injectPreferencesRepository(FashionController instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
