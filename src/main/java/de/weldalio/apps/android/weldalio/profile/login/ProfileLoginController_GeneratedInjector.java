/*
 * Declares the component method that injects one ProfileLoginController instance.
 */
package de.weldalio.apps.android.weldalio.profile.login;

public interface ProfileLoginController_GeneratedInjector {
  void injectProfileLoginController(ProfileLoginController profileLoginController);
}
