/*
 * Sets the country and translation repository fields of a CountrySpinnerView from two Dagger
 * providers. injectMembers asks each provider for one value and hands it to a static setter. The
 * static setters can also be called directly with ready instances.
 */
package de.weldalio.apps.android.weldalio.ui.forms.countrySpinner;

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountrySpinnerView_MembersInjector implements MembersInjector<CountrySpinnerView> {
  /**
   * Both providers are raw, so get() returns Object and injectMembers must cast it; a provider
   * bound to another type fails there with ClassCastException.
   */
  private final Provider countryRepositoryProvider;

  private final Provider translationRepositoryProvider;

  public CountrySpinnerView_MembersInjector(
      Provider countryRepositoryProvider,
      Provider translationRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<CountrySpinnerView> create(
      Provider countryRepositoryProvider,
      Provider translationRepositoryProvider) {
    return new CountrySpinnerView_MembersInjector(countryRepositoryProvider, translationRepositoryProvider);
  }

  @Override
  public void injectMembers(CountrySpinnerView instance) {
    // The country repository is fetched and assigned before the translation repository, and each
    // get() runs once per injected view.
    injectCountryRepository(instance, (CountryRepository) countryRepositoryProvider.get());
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  public static void injectCountryRepository(CountrySpinnerView instance,
      CountryRepository countryRepository) {
    // Writes the view's field directly, so the field must not be private in CountrySpinnerView.
    instance.countryRepository = countryRepository;
  }

  public static void injectTranslationRepository(CountrySpinnerView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
