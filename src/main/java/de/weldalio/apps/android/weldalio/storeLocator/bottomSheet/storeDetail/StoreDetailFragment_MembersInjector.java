/*
 * Fills the countryRepository and translationRepository fields of a StoreDetailFragment from two
 * providers stored at construction. The constructor and create take the providers in the same
 * order. injectMembers asks each provider for a value with get, casts it to its repository type
 * and passes it to the matching static setter.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail;

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

public final class StoreDetailFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider countryRepositoryProvider;

  private final javax.inject.Provider translationRepositoryProvider;

  public StoreDetailFragment_MembersInjector(javax.inject.Provider countryRepositoryProvider,
      javax.inject.Provider translationRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider countryRepositoryProvider,
      javax.inject.Provider translationRepositoryProvider) {
    return new StoreDetailFragment_MembersInjector(countryRepositoryProvider, translationRepositoryProvider);
  }

  /**
   * The raw MembersInjector interface passes an Object, so an argument that is not a
   * StoreDetailFragment fails here with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((StoreDetailFragment) instance);
  }

  public void injectMembers(StoreDetailFragment instance) {
    // If this get or cast throws, the translation field below is never set.
    injectCountryRepository(instance, (CountryRepository) countryRepositoryProvider.get());
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  /**
   * Static, so code already holding a CountryRepository can set the field without a provider.
   */
  public static void injectCountryRepository(StoreDetailFragment instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectTranslationRepository(StoreDetailFragment instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
