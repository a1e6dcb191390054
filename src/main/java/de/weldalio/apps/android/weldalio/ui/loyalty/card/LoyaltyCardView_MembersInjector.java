/*
 * Sets the analytics repository field of a LoyaltyCardView. injectMembers takes one value from the
 * Dagger provider, casts it from Object and hands it to the static setter, which can also be
 * called directly.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardView_MembersInjector implements MembersInjector<LoyaltyCardView> {
  private final Provider analyticsRepositoryProvider;

  public LoyaltyCardView_MembersInjector(
      Provider analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector<LoyaltyCardView> create(
      Provider analyticsRepositoryProvider) {
    return new LoyaltyCardView_MembersInjector(analyticsRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardView instance) {
    // A provider bound to another type fails here with ClassCastException.
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(LoyaltyCardView instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
