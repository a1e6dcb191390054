/*
 * Contract through which a component fills a NotificationInterstitialView's injected members.
 */
package de.weldalio.apps.android.weldalio.navigation;

public interface NotificationInterstitialView_GeneratedInjector {
    void injectNotificationInterstitialView(NotificationInterstitialView notificationInterstitialView);
}
