/*
 * Sets the single analyticsRepository field of a CouponController. It calls get on the stored
 * provider each time injectMembers runs, casts the result to AnalyticsRepository and assigns it
 * through the static setter.
 */
package de.weldalio.apps.android.weldalio.ui.coupon;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;

import dagger.MembersInjector;

public final class CouponController_MembersInjector implements MembersInjector {
  private final javax.inject.Provider analyticsRepositoryProvider;

  public CouponController_MembersInjector(
      javax.inject.Provider analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider analyticsRepositoryProvider) {
    return new CouponController_MembersInjector(analyticsRepositoryProvider);
  }

  /**
   * An argument of any other type fails with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((CouponController) instance);
  }

  public void injectMembers(CouponController instance) {
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(CouponController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
