/*
 * Hilt_LifeStyleView casts its component to this type to inject a LifeStyleView.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle;

public interface LifeStyleView_GeneratedInjector {
  void injectLifeStyleView(LifeStyleView lifeStyleView);
}
