package de.weldalio.apps.android.weldalio.data.internationalization.country

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import rf.s_2

/**
 * The country list comes back as a single result; the remote source implements this, the local one
 * does not.
 */
interface CountryDataSource {
    fun getCountries(): s_2<List<Country>>
}
