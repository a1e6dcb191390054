/*
 * Contract through which a component fills a FullscreenInterstitialView's injected members.
 */
package de.weldalio.apps.android.weldalio.navigation;

public interface FullscreenInterstitialView_GeneratedInjector {
    void injectFullscreenInterstitialView(FullscreenInterstitialView fullscreenInterstitialView);
}
