/*
 * Fills eleven injected members of a NavigationActivity from eleven stored providers.
 * injectMembers first hands four values to setters of ConnectionActivity_MembersInjector and
 * UpdateActivity_MembersInjector, which accept this activity, and then assigns the activity's own
 * seven fields through the static setters below. Each provider is read once per call, and each
 * setter is a single field write.
 */
package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.ConnectionActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.UpdateActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;

import dagger.MembersInjector;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
    private final javax.inject.Provider<AnalyticsRepository> analyticsRepositoryProvider;
    private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;
    private final javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider;
    private final javax.inject.Provider<CountryRepository> countryRepositoryProvider;
    private final javax.inject.Provider<CustomerRepository> customerRepositoryProvider;
    private final javax.inject.Provider<InterstitialRepository> interstitialRepositoryProvider;
    private final javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider;
    /**
     * Second PreferencesRepository provider, separate from preferencesRepositoryProvider: it is
     * the eleventh constructor argument and fills sharedPreferencesRepository, while the third
     * argument fills the field set through UpdateActivity_MembersInjector.
     */
    private final javax.inject.Provider<PreferencesRepository> sharedPreferencesRepositoryProvider;
    private final javax.inject.Provider<TranslationRepository> translationRepositoryProvider;
    private final javax.inject.Provider<AppUpdateManager> updateManagerProvider;
    private final javax.inject.Provider<UserInteractionRepository> userInteractionRepositoryProvider;

    /**
     * Argument order: connection monitor, config, preferences, update manager, analytics,
     * interstitial, translation, customer, country, user interaction, shared preferences. Fields
     * are declared alphabetically instead, so matching a provider to its field means reading these
     * assignments. Because provider3 and provider11 have the same type, swapping them still
     * compiles but fills each preferences field from the other's provider.
     */
    public NavigationActivity_MembersInjector(javax.inject.Provider<ConnectionMonitor> provider, javax.inject.Provider<ConfigRepository> provider2, javax.inject.Provider<PreferencesRepository> provider3, javax.inject.Provider<AppUpdateManager> provider4, javax.inject.Provider<AnalyticsRepository> provider5, javax.inject.Provider<InterstitialRepository> provider6, javax.inject.Provider<TranslationRepository> provider7, javax.inject.Provider<CustomerRepository> provider8, javax.inject.Provider<CountryRepository> provider9, javax.inject.Provider<UserInteractionRepository> provider10, javax.inject.Provider<PreferencesRepository> provider11) {
        this.connectionMonitorProvider = provider;
        this.configRepositoryProvider = provider2;
        this.preferencesRepositoryProvider = provider3;
        this.updateManagerProvider = provider4;
        this.analyticsRepositoryProvider = provider5;
        this.interstitialRepositoryProvider = provider6;
        this.translationRepositoryProvider = provider7;
        this.customerRepositoryProvider = provider8;
        this.countryRepositoryProvider = provider9;
        this.userInteractionRepositoryProvider = provider10;
        this.sharedPreferencesRepositoryProvider = provider11;
    }

    /**
     * Takes the providers in the same positions as the constructor, so a caller passing them
     * positionally must follow that order exactly.
     */
    public static MembersInjector<NavigationActivity> create(javax.inject.Provider<ConnectionMonitor> provider, javax.inject.Provider<ConfigRepository> provider2, javax.inject.Provider<PreferencesRepository> provider3, javax.inject.Provider<AppUpdateManager> provider4, javax.inject.Provider<AnalyticsRepository> provider5, javax.inject.Provider<InterstitialRepository> provider6, javax.inject.Provider<TranslationRepository> provider7, javax.inject.Provider<CustomerRepository> provider8, javax.inject.Provider<CountryRepository> provider9, javax.inject.Provider<UserInteractionRepository> provider10, javax.inject.Provider<PreferencesRepository> provider11) {
        return new NavigationActivity_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Every call runs get() on all eleven providers, so an unscoped binding yields a fresh object
     * for each activity injected.
     */
    public void injectMembers(NavigationActivity navigationActivity) {
        // Members handled by the ConnectionActivity and UpdateActivity injectors are filled first,
        // in that order, and then the activity's own seven.
        ConnectionActivity_MembersInjector.injectConnectionMonitor(navigationActivity, this.connectionMonitorProvider.get());
        UpdateActivity_MembersInjector.injectConfigRepository(navigationActivity, this.configRepositoryProvider.get());
        UpdateActivity_MembersInjector.injectPreferencesRepository(navigationActivity, this.preferencesRepositoryProvider.get());
        UpdateActivity_MembersInjector.injectUpdateManager(navigationActivity, this.updateManagerProvider.get());
        injectAnalyticsRepository(navigationActivity, this.analyticsRepositoryProvider.get());
        injectInterstitialRepository(navigationActivity, this.interstitialRepositoryProvider.get());
        injectTranslationRepository(navigationActivity, this.translationRepositoryProvider.get());
        injectCustomerRepository(navigationActivity, this.customerRepositoryProvider.get());
        injectCountryRepository(navigationActivity, this.countryRepositoryProvider.get());
        injectUserInteractionRepository(navigationActivity, this.userInteractionRepositoryProvider.get());
        // The eleventh provider lands here, not in the field UpdateActivity_MembersInjector filled
        // from the third provider.
        injectSharedPreferencesRepository(navigationActivity, this.sharedPreferencesRepositoryProvider.get());
    }

    /**
     * Each static setter writes one non-private field and nothing else, so calling one alone
     * leaves the other members unchanged.
     */
    public static void injectAnalyticsRepository(NavigationActivity navigationActivity, AnalyticsRepository analyticsRepository) {
        navigationActivity.analyticsRepository = analyticsRepository;
    }

    public static void injectInterstitialRepository(NavigationActivity navigationActivity, InterstitialRepository interstitialRepository) {
        navigationActivity.interstitialRepository = interstitialRepository;
    }

    public static void injectTranslationRepository(NavigationActivity navigationActivity, TranslationRepository translationRepository) {
        navigationActivity.translationRepository = translationRepository;
    }

    public static void injectCustomerRepository(NavigationActivity navigationActivity, CustomerRepository customerRepository) {
        navigationActivity.customerRepository = customerRepository;
    }

    public static void injectCountryRepository(NavigationActivity navigationActivity, CountryRepository countryRepository) {
        navigationActivity.countryRepository = countryRepository;
    }

    public static void injectUserInteractionRepository(NavigationActivity navigationActivity, UserInteractionRepository userInteractionRepository) {
        navigationActivity.userInteractionRepository = userInteractionRepository;
    }

    /**
     * Takes a PreferencesRepository just as
     * UpdateActivity_MembersInjector.injectPreferencesRepository does, so calling the wrong setter
     * still compiles but fills the other field.
     */
    public static void injectSharedPreferencesRepository(NavigationActivity navigationActivity, PreferencesRepository preferencesRepository) {
        navigationActivity.sharedPreferencesRepository = preferencesRepository;
    }
}
