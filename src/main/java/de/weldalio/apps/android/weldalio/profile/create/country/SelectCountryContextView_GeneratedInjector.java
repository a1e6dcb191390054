/*
 * Implemented by the component to inject members into a SelectCountryContextView.
 */
package de.weldalio.apps.android.weldalio.profile.create.country;

public interface SelectCountryContextView_GeneratedInjector {
    void injectSelectCountryContextView(SelectCountryContextView selectCountryContextView);
}
