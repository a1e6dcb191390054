/*
 * Declares one method that takes a SelectCountryActivity whose dependencies are to be injected.
 */
package de.weldalio.apps.android.weldalio.ui.country;

public interface SelectCountryActivity_GeneratedInjector {
  void injectSelectCountryActivity(SelectCountryActivity selectCountryActivity);
}
