/*
 * Hilt_NewsView casts its component to this type to inject a NewsView.
 */
package de.weldalio.apps.android.weldalio.news;

public interface NewsView_GeneratedInjector {
  void injectNewsView(NewsView newsView);
}
