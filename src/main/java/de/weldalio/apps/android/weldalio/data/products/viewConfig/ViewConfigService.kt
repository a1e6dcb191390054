/*
 * Retrofit API that sends a GET to the public start page endpoint with the country as a query
 * parameter and returns the Moshi model as a Single.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig

import de.weldalio.apps.android.weldalio.data.products.models.MoshiProductsStartPageConfig
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface ViewConfigService {

    @Headers("Content-Type: application/json")
    @GET("/public/start_page")
    fun getViewConfig(
        @Query("country") countryCode: String
    ): Single<MoshiProductsStartPageConfig>
}
