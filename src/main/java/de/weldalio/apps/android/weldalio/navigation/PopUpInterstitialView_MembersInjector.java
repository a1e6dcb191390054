/*
 * Fills a PopUpInterstitialView's translationRepository field from a stored Provider. The
 * constructor and create only keep the provider, and no value is fetched until injectMembers runs.
 */
package de.weldalio.apps.android.weldalio.navigation;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopUpInterstitialView_MembersInjector implements MembersInjector<PopUpInterstitialView> {
  private final Provider<TranslationRepository> translationRepositoryProvider;

  public PopUpInterstitialView_MembersInjector(
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<PopUpInterstitialView> create(
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new PopUpInterstitialView_MembersInjector(translationRepositoryProvider);
  }

  /**
   * Asks the provider once per call, so injecting the same view twice asks it twice and leaves the
   * field holding the second result.
   */
  @Override
  public void injectMembers(PopUpInterstitialView instance) {
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  public static void injectTranslationRepository(PopUpInterstitialView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
