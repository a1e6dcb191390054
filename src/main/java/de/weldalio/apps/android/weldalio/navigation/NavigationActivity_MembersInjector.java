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

import he.a_2;

import z9.b_2;

public final class NavigationActivity_MembersInjector implements a_2<NavigationActivity> {
    private final tg.a_2<AnalyticsRepository> analyticsRepositoryProvider;
    private final tg.a_2<ConfigRepository> configRepositoryProvider;
    private final tg.a_2<ConnectionMonitor> connectionMonitorProvider;
    private final tg.a_2<CountryRepository> countryRepositoryProvider;
    private final tg.a_2<CustomerRepository> customerRepositoryProvider;
    private final tg.a_2<InterstitialRepository> interstitialRepositoryProvider;
    private final tg.a_2<PreferencesRepository> preferencesRepositoryProvider;
    /**
     * There are two PreferencesRepository providers. provider3 feeds preferencesRepository through
     * UpdateActivity_MembersInjector, and provider11 feeds sharedPreferencesRepository. Both have
     * the same type, so swapping them in create() still compiles.
     */
    private final tg.a_2<PreferencesRepository> sharedPreferencesRepositoryProvider;
    private final tg.a_2<TranslationRepository> translationRepositoryProvider;
    private final tg.a_2<b_2> updateManagerProvider;
    private final tg.a_2<UserInteractionRepository> userInteractionRepositoryProvider;

    /**
     * Argument order decides which field each provider fills. It follows the order of
     * injectMembers, not the order the fields are declared in.
     */
    public NavigationActivity_MembersInjector(tg.a_2<ConnectionMonitor> provider, tg.a_2<ConfigRepository> provider2, tg.a_2<PreferencesRepository> provider3, tg.a_2<b_2> provider4, tg.a_2<AnalyticsRepository> provider5, tg.a_2<InterstitialRepository> provider6, tg.a_2<TranslationRepository> provider7, tg.a_2<CustomerRepository> provider8, tg.a_2<CountryRepository> provider9, tg.a_2<UserInteractionRepository> provider10, tg.a_2<PreferencesRepository> provider11) {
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

    public static a_2<NavigationActivity> create(tg.a_2<ConnectionMonitor> provider, tg.a_2<ConfigRepository> provider2, tg.a_2<PreferencesRepository> provider3, tg.a_2<b_2> provider4, tg.a_2<AnalyticsRepository> provider5, tg.a_2<InterstitialRepository> provider6, tg.a_2<TranslationRepository> provider7, tg.a_2<CustomerRepository> provider8, tg.a_2<CountryRepository> provider9, tg.a_2<UserInteractionRepository> provider10, tg.a_2<PreferencesRepository> provider11) {
        return new NavigationActivity_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Fields inherited from the connection and update activities are set first, then this class's
     * own. Each provider is read once per call, and a repeat call overwrites the fields.
     */
    public void injectMembers(NavigationActivity navigationActivity) {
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
        injectSharedPreferencesRepository(navigationActivity, this.sharedPreferencesRepositoryProvider.get());
    }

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
     * The parameter is a plain PreferencesRepository. What makes it the shared one is only which
     * provider feeds it.
     */
    public static void injectSharedPreferencesRepository(NavigationActivity navigationActivity, PreferencesRepository preferencesRepository) {
        navigationActivity.sharedPreferencesRepository = preferencesRepository;
    }
}
