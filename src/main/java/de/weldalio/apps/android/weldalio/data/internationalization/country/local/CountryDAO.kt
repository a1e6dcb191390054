/*
 * Contract for saving, reading back and clearing the locally stored country list.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.local

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import io.reactivex.rxjava3.core.Single

interface CountryDAO {
    fun saveCountries(countries: List<Country>): List<Long>

    /**
     * Loading returns an RxJava Single, so callers receive the list asynchronously rather than as
     * a direct return value.
     */
    fun loadCountries(): Single<List<Country>>

    fun deleteCountries()
}
