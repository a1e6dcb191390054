/*
 * Sets the translation repository field of a SizeSpinnerView from one Dagger provider.
 * injectMembers calls get() on it and passes the result to the static setter, which callers may
 * also use with their own instance.
 */
package de.weldalio.apps.android.weldalio.ui.forms.sizeSpinner;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SizeSpinnerView_MembersInjector implements MembersInjector<SizeSpinnerView> {
  private final Provider translationRepositoryProvider;

  public SizeSpinnerView_MembersInjector(
      Provider translationRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<SizeSpinnerView> create(
      Provider translationRepositoryProvider) {
    return new SizeSpinnerView_MembersInjector(translationRepositoryProvider);
  }

  @Override
  public void injectMembers(SizeSpinnerView instance) {
    // The raw provider yields Object, hence the cast; a wrong binding throws ClassCastException
    // here.
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  public static void injectTranslationRepository(SizeSpinnerView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
