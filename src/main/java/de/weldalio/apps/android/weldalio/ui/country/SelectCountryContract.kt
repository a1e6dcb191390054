/*
 * Declares the view and presenter interfaces for a country-selection screen. The presenter
 * receives a picked country and its confirmation, and the view shows the list, the selection, the
 * button state, the back button, a no-connection notice and closing.
 */
package de.weldalio.apps.android.weldalio.ui.country

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country

interface SelectCountryContract {

    interface View : LoadingBaseView<Presenter> {

        fun selectCountry(country: Country?)

        fun enableButton(enabled: Boolean)

        fun showCountries(countries: List<Country>)

        fun close()

        fun showBackButton()

        fun showNoConnectionView()

        fun hideNoConnectionView()

    }

    interface Presenter : BaseRXPresenter {

        fun selectCountry(country: Country)

        fun confirmCountry()

    }

}
