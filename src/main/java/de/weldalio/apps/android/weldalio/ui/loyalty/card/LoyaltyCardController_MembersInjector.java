/*
 * Sets the loyalty, analytics and translation repository fields of a LoyaltyCardController from
 * three Dagger providers. injectMembers calls get() once on each in that order, casts the Object
 * it returns and passes it to the matching static setter. The setters may also be called directly.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardController_MembersInjector implements MembersInjector<LoyaltyCardController> {
  /**
   * Raw Provider fields; create() and the constructor must receive them in this order, since a
   * mismatched provider fails at the cast in injectMembers with ClassCastException.
   */
  private final Provider loyaltyRepositoryProvider;

  private final Provider analyticsRepositoryProvider;

  private final Provider translationRepositoryProvider;

  public LoyaltyCardController_MembersInjector(
      Provider loyaltyRepositoryProvider,
      Provider analyticsRepositoryProvider,
      Provider translationRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
  }

  public static MembersInjector<LoyaltyCardController> create(
      Provider loyaltyRepositoryProvider,
      Provider analyticsRepositoryProvider,
      Provider translationRepositoryProvider) {
    return new LoyaltyCardController_MembersInjector(loyaltyRepositoryProvider, analyticsRepositoryProvider, translationRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardController instance) {
    // Each get() runs once per injection, so whether controllers share a repository depends on the
    // provider's binding.
    injectLoyaltyRepository(instance, (LoyaltyRepository) loyaltyRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectTranslationRepository(instance, (TranslationRepository) translationRepositoryProvider.get());
  }

  public static void injectLoyaltyRepository(LoyaltyCardController instance,
      LoyaltyRepository loyaltyRepository) {
    // Assigns the field directly, so it must be non-private in LoyaltyCardController.
    instance.loyaltyRepository = loyaltyRepository;
  }

  public static void injectAnalyticsRepository(LoyaltyCardController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectTranslationRepository(LoyaltyCardController instance,
      TranslationRepository translationRepository) {
    instance.translationRepository = translationRepository;
  }
}
