/*
 * Defines the contract for a source that supplies the full country list asynchronously.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import io.reactivex.rxjava3.core.Single

interface CountryDataSource {
    fun getCountries(): Single<List<Country>>
}
