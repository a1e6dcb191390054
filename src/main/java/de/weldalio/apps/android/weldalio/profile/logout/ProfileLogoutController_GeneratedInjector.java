/*
 * Declares the component method that injects one ProfileLogoutController instance.
 */
package de.weldalio.apps.android.weldalio.profile.logout;

public interface ProfileLogoutController_GeneratedInjector {
  void injectProfileLogoutController(ProfileLogoutController profileLogoutController);
}
