/*
 * Fills the translationRepository field of a SelectCountryContextView from a provider.
 * injectMembers takes a value from the provider on each call and hands it to the public static
 * setter, which other code can also call to set the field alone.
 */
package de.weldalio.apps.android.weldalio.profile.create.country;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCountryContextView_MembersInjector implements MembersInjector<SelectCountryContextView> {
  private final Provider<TranslationRepository> translationRepositoryProvider;

  public SelectCountryContextView_MembersInjector(
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<SelectCountryContextView> create(
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new SelectCountryContextView_MembersInjector(translationRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectCountryContextView instance) {
    // get is called on each injection, so whether instances are shared depends on how the provider
    // is bound.
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  public static void injectTranslationRepository(SelectCountryContextView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
