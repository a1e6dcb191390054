/*
 * Retrofit declaration that fetches the filter data for one country as a single FilterResult
 * emission per subscription.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface FilterService {
    @GET("/csp/products/public/v2/filters")
    fun getFilter(
        @Query("country") countryCode: String
    ): Single<FilterResult>
}
