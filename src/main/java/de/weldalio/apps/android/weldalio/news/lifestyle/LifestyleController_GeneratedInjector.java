/*
 * Hilt_LifestyleController casts its component to this type to inject a LifestyleController.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle;

public interface LifestyleController_GeneratedInjector {
  void injectLifestyleController(LifestyleController lifestyleController);
}
