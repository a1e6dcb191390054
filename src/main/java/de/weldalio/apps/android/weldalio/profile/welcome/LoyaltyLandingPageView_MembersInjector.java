/*
 * Sets the translationRepository field on a LoyaltyLandingPageView. injectMembers takes a value
 * from the provider on each call and passes it to the static setter. Code that already holds a
 * repository can call the static setter directly and skip the provider.
 */
package de.weldalio.apps.android.weldalio.profile.welcome;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoyaltyLandingPageView_MembersInjector implements MembersInjector<LoyaltyLandingPageView> {
  // Asked once per injectMembers call. Whether it returns the same object each time depends on how
  // the repository is bound.
  private final Provider<TranslationRepository> translationRepositoryProvider;

  public LoyaltyLandingPageView_MembersInjector(
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<LoyaltyLandingPageView> create(
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new LoyaltyLandingPageView_MembersInjector(translationRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyLandingPageView instance) {
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  public static void injectTranslationRepository(LoyaltyLandingPageView instance,
      TranslationRepository translationRepository) {
    // Writes the field directly, so the field must be visible within this package rather than
    // private.
    instance.translationRepository = translationRepository;
  }
}
