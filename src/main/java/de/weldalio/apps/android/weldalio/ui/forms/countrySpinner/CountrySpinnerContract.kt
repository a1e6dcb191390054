/*
 * Declares the parts of a country selection spinner: a view that shows a list of countries, a
 * presenter told which country was picked, and a message bus that streams lifecycle events and
 * selections as Observables.
 */
package de.weldalio.apps.android.weldalio.ui.forms.countrySpinner

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import io.reactivex.rxjava3.core.Observable

interface CountrySpinnerContract {

    enum class LifecycleEvent {
        READY_FOR_ACTIONS
    }

    interface MessageBus {
        fun subscribeForLifecycleEvents(): Observable<LifecycleEvent>
        fun subscribeForCountrySelection(): Observable<Country>
    }


    interface Presenter: BaseRXPresenter {
        fun countrySelected(country: Country)
    }

    interface View: BaseView<Presenter> {
        fun showCountries(countries: List<Country>)
    }
}
