/*
 * Declares the one call a component exposes to inject a FragmentContainerActivity's fields.
 */
package de.weldalio.apps.android.weldalio.ui.fragmentContainer;

public interface FragmentContainerActivity_GeneratedInjector {
  void injectFragmentContainerActivity(FragmentContainerActivity fragmentContainerActivity);
}
