/*
 * Hook that Hilt_LaunchActivity.inject calls on its component to fill a LaunchActivity.
 */
package de.weldalio.apps.android.weldalio;

public interface LaunchActivity_GeneratedInjector {
  void injectLaunchActivity(LaunchActivity launchActivity);
}
