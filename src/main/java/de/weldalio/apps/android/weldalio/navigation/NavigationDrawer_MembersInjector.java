package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import he.a_2;

public final class NavigationDrawer_MembersInjector implements a_2<NavigationDrawer> {
    private final tg.a_2<AnalyticsRepository> analyticsRepositoryProvider;
    private final tg.a_2<ConfigRepository> configRepositoryProvider;
    private final tg.a_2<CustomerRepository> customerRepositoryProvider;
    private final tg.a_2<DoubleOptInRepository> doubleOptInRepositoryProvider;
    private final tg.a_2<LoyaltyRepository> loyaltyRepositoryProvider;
    private final tg.a_2<StoreRepository> storeRepositoryProvider;
    private final tg.a_2<TranslationRepository> translationRepositoryProvider;

    /**
     * Order is customer, config, translation, loyalty, store, analytics, double opt-in. create()
     * takes the same order and injectMembers assigns in it.
     */
    public NavigationDrawer_MembersInjector(tg.a_2<CustomerRepository> provider, tg.a_2<ConfigRepository> provider2, tg.a_2<TranslationRepository> provider3, tg.a_2<LoyaltyRepository> provider4, tg.a_2<StoreRepository> provider5, tg.a_2<AnalyticsRepository> provider6, tg.a_2<DoubleOptInRepository> provider7) {
        this.customerRepositoryProvider = provider;
        this.configRepositoryProvider = provider2;
        this.translationRepositoryProvider = provider3;
        this.loyaltyRepositoryProvider = provider4;
        this.storeRepositoryProvider = provider5;
        this.analyticsRepositoryProvider = provider6;
        this.doubleOptInRepositoryProvider = provider7;
    }

    public static a_2<NavigationDrawer> create(tg.a_2<CustomerRepository> provider, tg.a_2<ConfigRepository> provider2, tg.a_2<TranslationRepository> provider3, tg.a_2<LoyaltyRepository> provider4, tg.a_2<StoreRepository> provider5, tg.a_2<AnalyticsRepository> provider6, tg.a_2<DoubleOptInRepository> provider7) {
        return new NavigationDrawer_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * All seven providers are read once per call. These are plain assignments, so the guard in
     * Hilt_NavigationDrawer is what keeps this to a single pass.
     */
    public void injectMembers(NavigationDrawer navigationDrawer) {
        injectCustomerRepository(navigationDrawer, this.customerRepositoryProvider.get());
        injectConfigRepository(navigationDrawer, this.configRepositoryProvider.get());
        injectTranslationRepository(navigationDrawer, this.translationRepositoryProvider.get());
        injectLoyaltyRepository(navigationDrawer, this.loyaltyRepositoryProvider.get());
        injectStoreRepository(navigationDrawer, this.storeRepositoryProvider.get());
        injectAnalyticsRepository(navigationDrawer, this.analyticsRepositoryProvider.get());
        injectDoubleOptInRepository(navigationDrawer, this.doubleOptInRepositoryProvider.get());
    }

    public static void injectCustomerRepository(NavigationDrawer navigationDrawer, CustomerRepository customerRepository) {
        navigationDrawer.customerRepository = customerRepository;
    }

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
}
