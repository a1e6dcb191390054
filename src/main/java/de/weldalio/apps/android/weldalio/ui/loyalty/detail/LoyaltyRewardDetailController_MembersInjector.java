/*
 * Copies a loyalty repository and a translation repository from two providers into a fragment's
 * fields, through static setters that assign those fields directly.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected fields. Each injectMembers call asks every provider again.
 */
public final class LoyaltyRewardDetailController_MembersInjector implements MembersInjector<LoyaltyRewardDetailController> {
  private final Provider loyaltyRepositoryProvider;

  private final Provider translationRepositoryProvider;

  /**
   * Neither provider is checked here; a null one surfaces as NullPointerException on the first
   * injectMembers call.
   */
  public LoyaltyRewardDetailController_MembersInjector(
      Provider loyaltyRepositoryProvider,
      Provider translationRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<LoyaltyRewardDetailController> create(
      Provider loyaltyRepositoryProvider,
      Provider translationRepositoryProvider) {
    return new LoyaltyRewardDetailController_MembersInjector(loyaltyRepositoryProvider, translationRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyRewardDetailController instance) {
    injectLoyaltyRepository(instance, (LoyaltyRepository) loyaltyRepositoryProvider.get());
    // Runs after the loyalty field is set, so a failing translation provider leaves a half-filled
    // instance. Each cast is checked at runtime, because the raw providers hand back Object.
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  /**
   * Writes the field directly; a null instance throws NullPointerException and a null repository
   * is stored unchanged.
   */
  public static void injectLoyaltyRepository(LoyaltyRewardDetailController instance, LoyaltyRepository loyaltyRepository) {
    instance.loyaltyRepository = loyaltyRepository;
  }

  public static void injectTranslationRepository(LoyaltyRewardDetailController instance, TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
