/*
 * Contract through which a component fills a PopUpInterstitialView's injected members.
 */
package de.weldalio.apps.android.weldalio.navigation;

public interface PopUpInterstitialView_GeneratedInjector {
    void injectPopUpInterstitialView(PopUpInterstitialView popUpInterstitialView);
}
