/*
 * Declares one method that takes a FashionController whose dependencies are to be injected.
 */
package de.weldalio.apps.android.weldalio.ui.fashion;

public interface FashionController_GeneratedInjector {
  void injectFashionController(FashionController fashionController);
}
