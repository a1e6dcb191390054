/*
 * Declares the component method that injects one PasswordResetView instance.
 */
package de.weldalio.apps.android.weldalio.profile.passwordReset;

public interface PasswordResetView_GeneratedInjector {
  void injectPasswordResetView(PasswordResetView passwordResetView);
}
