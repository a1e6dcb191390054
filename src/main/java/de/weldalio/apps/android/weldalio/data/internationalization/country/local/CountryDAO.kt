package de.weldalio.apps.android.weldalio.data.internationalization.country.local

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import rf.s_2

interface CountryDAO {
    fun saveCountries(countries: List<Country>): List<Long>

    fun loadCountries(): s_2<List<Country>>

    /**
     * Takes no arguments, so callers cannot choose which countries are removed.
     */
    fun deleteCountries()
}
