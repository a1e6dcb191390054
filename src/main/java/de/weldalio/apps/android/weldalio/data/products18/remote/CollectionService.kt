/*
 * Retrofit declaration that fetches collections for a country by id; the call is a cold Single
 * that emits the decoded list once.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CollectionService {
    @GET("csp/products/public/collection/products")
    fun fetchCollectionsByIds(
        @Query("country") countryCode: String, @Query("ids") ids: String
    ): Single<List<Collection>>
}
