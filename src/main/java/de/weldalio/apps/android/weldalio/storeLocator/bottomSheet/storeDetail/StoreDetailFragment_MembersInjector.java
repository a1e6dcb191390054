package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail;

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import he.a_2;

/**
 * Sets the fragment's two injected fields. Each injectMembers call asks both providers again.
 */
public final class StoreDetailFragment_MembersInjector implements a_2 {
  private final tg.a_2 countryRepositoryProvider;

  private final tg.a_2 translationRepositoryProvider;

  public StoreDetailFragment_MembersInjector(tg.a_2 countryRepositoryProvider,
      tg.a_2 translationRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static a_2 create(
      tg.a_2 countryRepositoryProvider,
      tg.a_2 translationRepositoryProvider) {
    return new StoreDetailFragment_MembersInjector(countryRepositoryProvider, translationRepositoryProvider);
  }

  /**
   * Untyped entry point. Any argument other than a StoreDetailFragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((StoreDetailFragment) instance);
  }

  /**
   * Country repository is set first. If the translation provider or its cast fails, the fragment
   * has only its country repository set.
   */
  public void injectMembers(StoreDetailFragment instance) {
    injectCountryRepository(instance, (CountryRepository) countryRepositoryProvider.get());
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  public static void injectCountryRepository(StoreDetailFragment instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectTranslationRepository(StoreDetailFragment instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
