/*
 * Declares the Retrofit endpoints for store data, each returning an RxJava Single that emits the
 * decoded body once or an error.
 */
package de.weldalio.apps.android.weldalio.data.stores.remote

import de.weldalio.apps.android.weldalio.data.stores.models.Store

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

interface StoreService {
    /**
     * showDisabled defaults to true here, and limit defaults to 1000 in getClickAndMeetStores,
     * when callers omit them.
     */
    @GET("/csp/stores/store/query")
    fun getStores(@Query("modifiedAfter") modifiedAfter: String,
                  @Query("showDisabled") showDisabled: Boolean = true): Single<StoreServiceResult>

    @GET("/csp/stores/store/external/{id}")
    fun getStoreByExternalID(@Path("id") id: String): Single<Store>

    @GET("/csp/click-and-meet/stores")
    fun getClickAndMeetStores(@Query("countryCode") countryCode: String,
                              @Query("limit") limit: Int = 1000): Single<ClickAndMeetStoresResponse>
}
