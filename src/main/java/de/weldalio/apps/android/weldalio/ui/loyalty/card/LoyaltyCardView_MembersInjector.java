package de.weldalio.apps.android.weldalio.ui.loyalty.card;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;

import dagger.MembersInjector;

import tg.a_2;

/**
 * Sets only the analytics repository of LoyaltyCardView. Each injectMembers call asks the provider
 * again.
 */
public final class LoyaltyCardView_MembersInjector implements MembersInjector<LoyaltyCardView> {
  private final a_2 analyticsRepositoryProvider;

  public LoyaltyCardView_MembersInjector(
      a_2 analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector<LoyaltyCardView> create(
      a_2 analyticsRepositoryProvider) {
    return new LoyaltyCardView_MembersInjector(analyticsRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardView instance) {
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. A null argument is stored as is.
   */
  public static void injectAnalyticsRepository(LoyaltyCardView instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
