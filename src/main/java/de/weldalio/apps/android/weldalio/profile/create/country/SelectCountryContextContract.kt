/*
 * Defines the two sides of the country-context step in profile creation: the view shows a chosen
 * country, applies loyalty styling and opens country selection, while the presenter handles the
 * select and next taps.
 */
package de.weldalio.apps.android.weldalio.profile.create.country

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country

interface SelectCountryContextContract {
    interface View : LoadingBaseView<Presenter> {
        fun navigateToSelectCountry()
        fun setLoyaltyStyle(enabled: Boolean)
        fun showContent()
        fun showCountry(country: Country)
    }

    interface Presenter : BaseRXPresenter {
        fun onSelectCountry()
        fun onNext()
    }
}
