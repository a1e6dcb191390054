/*
 * Hilt_RadioController casts its component to this type to inject a RadioController.
 */
package de.weldalio.apps.android.weldalio.radio;

public interface RadioController_GeneratedInjector {
  void injectRadioController(RadioController radioController);
}
