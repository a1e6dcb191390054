/*
 * Contract through which a component fills a NavigationDrawer's injected members.
 */
package de.weldalio.apps.android.weldalio.navigation;

public interface NavigationDrawer_GeneratedInjector {
    void injectNavigationDrawer(NavigationDrawer navigationDrawer);
}
