/*
 * Contract through which the fragment's component sets the injected members of a
 * LoyaltyLandingPageView.
 */
package de.weldalio.apps.android.weldalio.profile.welcome;

public interface LoyaltyLandingPageView_GeneratedInjector {
  void injectLoyaltyLandingPageView(LoyaltyLandingPageView loyaltyLandingPageView);
}
