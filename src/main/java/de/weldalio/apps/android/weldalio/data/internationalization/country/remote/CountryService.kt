package de.weldalio.apps.android.weldalio.data.internationalization.country.remote

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import il.f_2
import rf.s_2

interface CountryService {

    /**
     * Public endpoint: unlike the opt-in call, this request takes no customer id or session token.
     */
    @f_2("/public/countries")
    fun loadCountries(): s_2<List<Country>>
}
