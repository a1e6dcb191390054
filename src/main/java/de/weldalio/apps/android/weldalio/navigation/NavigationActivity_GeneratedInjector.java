/*
 * Contract through which a component fills a NavigationActivity's injected members.
 */
package de.weldalio.apps.android.weldalio.navigation;

public interface NavigationActivity_GeneratedInjector {
    void injectNavigationActivity(NavigationActivity navigationActivity);
}
