/*
 * Declares the Retrofit GET endpoint that returns the public country list as one emission.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.remote

import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Single

interface CountryService {

    @GET("/public/countries")
    fun loadCountries(): Single<List<Country>>
}
