/*
 * Fills a fragment's translation repository field from one provider, through a static setter that
 * assigns the field directly.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected fields. Each injectMembers call asks every provider again.
 */
public final class LoyaltyRewardDetailView_MembersInjector implements MembersInjector<LoyaltyRewardDetailView> {
  private final Provider translationRepositoryProvider;

  /**
   * A null provider is accepted here and fails only when injectMembers calls get() on it.
   */
  public LoyaltyRewardDetailView_MembersInjector(
      Provider translationRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<LoyaltyRewardDetailView> create(
      Provider translationRepositoryProvider) {
    return new LoyaltyRewardDetailView_MembersInjector(translationRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyRewardDetailView instance) {
    // The raw provider hands back Object, so this cast throws ClassCastException when another type
    // is supplied.
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  public static void injectTranslationRepository(LoyaltyRewardDetailView instance, TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
