package de.weldalio.apps.android.weldalio.ui.coupon;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;

import he.a_2;

/**
 * Sets the controller's analytics repository, asking its provider on every injectMembers call.
 */
public final class CouponController_MembersInjector implements a_2 {
  private final tg.a_2 analyticsRepositoryProvider;

  public CouponController_MembersInjector(
      tg.a_2 analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static a_2 create(
      tg.a_2 analyticsRepositoryProvider) {
    return new CouponController_MembersInjector(analyticsRepositoryProvider);
  }

  /**
   * Untyped entry point. Any argument other than a CouponController throws ClassCastException.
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
