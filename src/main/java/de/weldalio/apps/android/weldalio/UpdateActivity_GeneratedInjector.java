/*
 * ActivityC extends this to gain an inject method for UpdateActivity.
 */
package de.weldalio.apps.android.weldalio;

public interface UpdateActivity_GeneratedInjector {
  void injectUpdateActivity(UpdateActivity updateActivity);
}
