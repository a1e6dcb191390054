/*
 * Fills the two repository fields of NavigationDrawerMenuAdapter.MenuItemProfileCardViewHolder
 * from a translation provider and a country provider. create and the constructor take translation
 * first and country second, and injectMembers assigns in that same order, reading each provider
 * once per call. The static setters assign one field each and can be used when the values are
 * already at hand.
 */
package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

public final class NavigationDrawerMenuAdapter_MenuItemProfileCardViewHolder_MembersInjector implements MembersInjector<NavigationDrawerMenuAdapter.MenuItemProfileCardViewHolder> {
    private final javax.inject.Provider<CountryRepository> countryRepositoryProvider;
    private final javax.inject.Provider<TranslationRepository> translationRepositoryProvider;

    /**
     * Fields are declared country first, but the first argument is translation; the two providers
     * have different types, so a swap would not compile.
     */
    public NavigationDrawerMenuAdapter_MenuItemProfileCardViewHolder_MembersInjector(javax.inject.Provider<TranslationRepository> provider, javax.inject.Provider<CountryRepository> provider2) {
        this.translationRepositoryProvider = provider;
        this.countryRepositoryProvider = provider2;
    }

    public static MembersInjector<NavigationDrawerMenuAdapter.MenuItemProfileCardViewHolder> create(javax.inject.Provider<TranslationRepository> provider, javax.inject.Provider<CountryRepository> provider2) {
        return new NavigationDrawerMenuAdapter_MenuItemProfileCardViewHolder_MembersInjector(provider, provider2);
    }

    /**
     * Each holder injected here gets whatever the two providers return at that moment, so holders
     * may or may not share instances depending on the bindings.
     */
    public void injectMembers(NavigationDrawerMenuAdapter.MenuItemProfileCardViewHolder menuItemProfileCardViewHolder) {
        injectTranslationRepository(menuItemProfileCardViewHolder, this.translationRepositoryProvider.get());
        injectCountryRepository(menuItemProfileCardViewHolder, this.countryRepositoryProvider.get());
    }

    public static void injectTranslationRepository(NavigationDrawerMenuAdapter.MenuItemProfileCardViewHolder menuItemProfileCardViewHolder, TranslationRepository translationRepository) {
        menuItemProfileCardViewHolder.translationRepository = translationRepository;
    }

    public static void injectCountryRepository(NavigationDrawerMenuAdapter.MenuItemProfileCardViewHolder menuItemProfileCardViewHolder, CountryRepository countryRepository) {
        // Plain assignment with no null check; a null value simply clears the field.
        menuItemProfileCardViewHolder.countryRepository = countryRepository;
    }
}
