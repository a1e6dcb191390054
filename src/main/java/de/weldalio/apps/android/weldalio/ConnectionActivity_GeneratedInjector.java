/*
 * Hook that Hilt_ConnectionActivity.inject calls on its component to fill a ConnectionActivity.
 */
package de.weldalio.apps.android.weldalio;

public interface ConnectionActivity_GeneratedInjector {
  void injectConnectionActivity(ConnectionActivity connectionActivity);
}
