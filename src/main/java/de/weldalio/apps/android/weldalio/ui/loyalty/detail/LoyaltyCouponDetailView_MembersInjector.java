/*
 * Fills a fragment's translation repository field from one provider, through a static setter that
 * writes the field directly.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail;

import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected fields. Each injectMembers call asks every provider again.
 */
public final class LoyaltyCouponDetailView_MembersInjector implements MembersInjector<LoyaltyCouponDetailView> {
  private final Provider translationRepositoryProvider;

  /**
   * The provider is kept without a null check, so a null one fails only when injectMembers calls
   * get().
   */
  public LoyaltyCouponDetailView_MembersInjector(
      Provider translationRepositoryProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<LoyaltyCouponDetailView> create(
      Provider translationRepositoryProvider) {
    return new LoyaltyCouponDetailView_MembersInjector(translationRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyCouponDetailView instance) {
    // The raw Provider returns Object; this cast throws ClassCastException if the provider yields
    // another type.
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  public static void injectTranslationRepository(LoyaltyCouponDetailView instance, TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
