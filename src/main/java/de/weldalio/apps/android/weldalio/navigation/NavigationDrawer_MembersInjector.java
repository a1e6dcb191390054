/*
 * Fills a NavigationDrawer's eight repository fields from eight providers held as final fields.
 * create and the constructor store the providers, injectMembers reads each one and hands the value
 * to a static setter, and each setter does a single field write on the drawer. Every provider has
 * a different type, so a mixed-up argument list fails to compile. The static setters let a caller
 * fill one field alone with a value it already holds.
 */
package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

/**
 * Code that holds this object only as a MembersInjector can call injectMembers but not the static
 * setters.
 */
public final class NavigationDrawer_MembersInjector implements MembersInjector<NavigationDrawer> {
    /**
     * Declared alphabetically except countryRepositoryProvider, which comes last; declaration
     * order has no effect because the constructor assigns each field by name.
     */
    private final javax.inject.Provider<AnalyticsRepository> analyticsRepositoryProvider;
    private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;
    private final javax.inject.Provider<CustomerRepository> customerRepositoryProvider;
    private final javax.inject.Provider<DoubleOptInRepository> doubleOptInRepositoryProvider;
    private final javax.inject.Provider<LoyaltyRepository> loyaltyRepositoryProvider;
    private final javax.inject.Provider<StoreRepository> storeRepositoryProvider;
    private final javax.inject.Provider<TranslationRepository> translationRepositoryProvider;
    private final javax.inject.Provider<CountryRepository> countryRepositoryProvider;

    /**
     * Order is customer, config, translation, loyalty, store, analytics, double opt-in, country. create()
     * takes the same order and injectMembers assigns in it.
     */
    public NavigationDrawer_MembersInjector(javax.inject.Provider<CustomerRepository> provider, javax.inject.Provider<ConfigRepository> provider2, javax.inject.Provider<TranslationRepository> provider3, javax.inject.Provider<LoyaltyRepository> provider4, javax.inject.Provider<StoreRepository> provider5, javax.inject.Provider<AnalyticsRepository> provider6, javax.inject.Provider<DoubleOptInRepository> provider7, javax.inject.Provider<CountryRepository> provider8) {
        // Providers are stored without being called, so no repository is obtained until
        // injectMembers runs.
        this.customerRepositoryProvider = provider;
        this.configRepositoryProvider = provider2;
        this.translationRepositoryProvider = provider3;
        this.loyaltyRepositoryProvider = provider4;
        this.storeRepositoryProvider = provider5;
        this.analyticsRepositoryProvider = provider6;
        this.doubleOptInRepositoryProvider = provider7;
        this.countryRepositoryProvider = provider8;
    }

    /**
     * Hands the arguments to the constructor unchanged and keeps nothing itself, so each call
     * yields a separate injector over the same providers.
     */
    public static MembersInjector<NavigationDrawer> create(javax.inject.Provider<CustomerRepository> provider, javax.inject.Provider<ConfigRepository> provider2, javax.inject.Provider<TranslationRepository> provider3, javax.inject.Provider<LoyaltyRepository> provider4, javax.inject.Provider<StoreRepository> provider5, javax.inject.Provider<AnalyticsRepository> provider6, javax.inject.Provider<DoubleOptInRepository> provider7, javax.inject.Provider<CountryRepository> provider8) {
        return new NavigationDrawer_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * All eight providers are read once per call. These are plain assignments, so the guard in
     * Hilt_NavigationDrawer is what keeps this to a single pass.
     */
    public void injectMembers(NavigationDrawer navigationDrawer) {
        // If a provider throws partway through, the fields assigned before it are already set and
        // the later ones keep their previous values.
        injectCustomerRepository(navigationDrawer, this.customerRepositoryProvider.get());
        injectConfigRepository(navigationDrawer, this.configRepositoryProvider.get());
        injectTranslationRepository(navigationDrawer, this.translationRepositoryProvider.get());
        injectLoyaltyRepository(navigationDrawer, this.loyaltyRepositoryProvider.get());
        injectStoreRepository(navigationDrawer, this.storeRepositoryProvider.get());
        injectAnalyticsRepository(navigationDrawer, this.analyticsRepositoryProvider.get());
        injectDoubleOptInRepository(navigationDrawer, this.doubleOptInRepositoryProvider.get());
        injectCountryRepository(navigationDrawer, this.countryRepositoryProvider.get());
    }

    /**
     * Writes straight to the drawer's non-private field with no null check, so passing null clears
     * it.
     */
    public static void injectCustomerRepository(NavigationDrawer navigationDrawer, CustomerRepository customerRepository) {
        navigationDrawer.customerRepository = customerRepository;
    }

    /**
     * As with every setter here, a second call replaces the earlier value; nothing records that
     * the field was already filled.
     */
    public static void injectConfigRepository(NavigationDrawer navigationDrawer, ConfigRepository configRepository) {
        navigationDrawer.configRepository = configRepository;
    }

    public static void injectTranslationRepository(NavigationDrawer navigationDrawer, TranslationRepository translationRepository) {
        navigationDrawer.translationRepository = translationRepository;
    }

    public static void injectLoyaltyRepository(NavigationDrawer navigationDrawer, LoyaltyRepository loyaltyRepository) {
        navigationDrawer.loyaltyRepository = loyaltyRepository;
    }

    public static void injectStoreRepository(NavigationDrawer navigationDrawer, StoreRepository storeRepository) {
        navigationDrawer.storeRepository = storeRepository;
    }

    public static void injectAnalyticsRepository(NavigationDrawer navigationDrawer, AnalyticsRepository analyticsRepository) {
        navigationDrawer.analyticsRepository = analyticsRepository;
    }

    public static void injectDoubleOptInRepository(NavigationDrawer navigationDrawer, DoubleOptInRepository doubleOptInRepository) {
        navigationDrawer.doubleOptInRepository = doubleOptInRepository;
    }

    public static void injectCountryRepository(NavigationDrawer navigationDrawer, CountryRepository countryRepository) {
        navigationDrawer.countryRepository = countryRepository;
    }
}
