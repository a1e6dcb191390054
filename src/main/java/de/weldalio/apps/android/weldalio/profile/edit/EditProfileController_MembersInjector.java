/*
 * Sets the seven repository fields of an EditProfileController, with one provider for each field.
 * The constructor and create take the providers in one fixed order. injectMembers reads each
 * provider once per call in that same order and passes each value to a public static setter that
 * writes the field directly. The setters can also be called on their own to set a single field.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileController_MembersInjector implements MembersInjector<EditProfileController> {
    /**
     * Each field holds a provider instead of a value, so every injection gets whatever the
     * provider returns at that moment.
     */
    private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

    private final Provider<StoreRepository> storeRepositoryProvider;

    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    private final Provider<CountryRepository> countryRepositoryProvider;

    private final Provider<CustomerRepository> customerRepositoryProvider;

    private final Provider<ConfigRepository> configRepositoryProvider;

    private final Provider<TranslationRepository> translationRepositoryProvider;

    /**
     * The parameters come in the order loyalty, store, analytics, country, customer, config,
     * translation, and create passes them through unchanged.
     */
    public EditProfileController_MembersInjector(
            Provider<LoyaltyRepository> loyaltyRepositoryProvider,
            Provider<StoreRepository> storeRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<CountryRepository> countryRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<TranslationRepository> translationRepositoryProvider
    ) {
        this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.translationRepositoryProvider = translationRepositoryProvider;
    }

    /**
     * Only forwards to the constructor and adds no checks, so a null provider is stored and fails
     * only when injectMembers calls get on it.
     */
    public static MembersInjector<EditProfileController> create(
            Provider<LoyaltyRepository> loyaltyRepositoryProvider,
            Provider<StoreRepository> storeRepositoryProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider,
            Provider<CountryRepository> countryRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<TranslationRepository> translationRepositoryProvider
    ) {
        return new EditProfileController_MembersInjector(
                loyaltyRepositoryProvider,
                storeRepositoryProvider,
                analyticsRepositoryProvider,
                countryRepositoryProvider,
                customerRepositoryProvider,
                configRepositoryProvider,
                translationRepositoryProvider
        );
    }

    @Override
    public void injectMembers(EditProfileController instance) {
        // Providers are read in field order, so if one get throws, the fields set before it stay
        // set and the rest keep their old values.
        injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
        injectStoreRepository(instance, storeRepositoryProvider.get());
        injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
        injectCountryRepository(instance, countryRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
        injectConfigRepository(instance, configRepositoryProvider.get());
        // The setters do not depend on each other, so this order matters only for which fields end
        // up set when a provider fails.
        injectTranslationRepository(instance, translationRepositoryProvider.get());
    }

    /**
     * The setters are listed alphabetically, not in injection order. Each is a single field write
     * with no null check, so passing null clears the field.
     */
    public static void injectAnalyticsRepository(
            EditProfileController instance,
            AnalyticsRepository analyticsRepository
    ) {
        instance.analyticsRepository = analyticsRepository;
    }

    public static void injectConfigRepository(
            EditProfileController instance,
            ConfigRepository configRepository
    ) {
        instance.configRepository = configRepository;
    }

    public static void injectCountryRepository(
            EditProfileController instance,
            CountryRepository countryRepository
    ) {
        instance.countryRepository = countryRepository;
    }

    public static void injectCustomerRepository(
            EditProfileController instance,
            CustomerRepository customerRepository
    ) {
        instance.customerRepository = customerRepository;
    }

    public static void injectLoyaltyRepository(
            EditProfileController instance,
            LoyaltyRepository loyaltyRepository
    ) {
        instance.loyaltyRepository = loyaltyRepository;
    }

    public static void injectStoreRepository(
            EditProfileController instance,
            StoreRepository storeRepository
    ) {
        instance.storeRepository = storeRepository;
    }

    public static void injectTranslationRepository(
            EditProfileController instance,
            TranslationRepository translationRepository
    ) {
        // Adding a repository takes a provider field, a constructor and create parameter, an
        // injectMembers line and a setter like this one.
        instance.translationRepository = translationRepository;
    }
}
