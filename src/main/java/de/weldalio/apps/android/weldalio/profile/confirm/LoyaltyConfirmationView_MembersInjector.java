/*
 * Sets a LoyaltyConfirmationView's translation repository, taking a fresh value from the stored
 * provider each time injectMembers runs.
 */
package de.weldalio.apps.android.weldalio.profile.confirm;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyConfirmationView_MembersInjector implements MembersInjector<LoyaltyConfirmationView> {
  private final Provider<TranslationRepository> translationRepositoryProvider;

  public LoyaltyConfirmationView_MembersInjector(
      Provider<TranslationRepository> translationRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<LoyaltyConfirmationView> create(
      Provider<TranslationRepository> translationRepositoryProvider) {
    return new LoyaltyConfirmationView_MembersInjector(translationRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyConfirmationView instance) {
    injectTranslationRepository(instance, translationRepositoryProvider.get());
  }

  /**
   * Static so the field can be assigned without an injector instance; there is no null check, so
   * null is stored as given.
   */
  public static void injectTranslationRepository(LoyaltyConfirmationView instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
