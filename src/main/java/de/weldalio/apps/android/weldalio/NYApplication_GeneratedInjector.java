/*
 * Hook that Hilt_NYApplication.hiltInternalInject calls on its component to inject an
 * NYApplication.
 */
package de.weldalio.apps.android.weldalio;

public interface NYApplication_GeneratedInjector {
  void injectNYApplication(NYApplication nYApplication);
}
