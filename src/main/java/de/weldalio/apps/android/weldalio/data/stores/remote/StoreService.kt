package de.weldalio.apps.android.weldalio.data.stores.remote

import de.weldalio.apps.android.weldalio.data.stores.models.Store

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import rf.s_2

interface StoreService {
    @GET("/csp/stores/store/query")
    fun getStores(@Query("modifiedAfter") modifiedAfter: String,
                  @Query("showDisabled") showDisabled: Boolean = true): s_2<StoreServiceResult>

    @GET("/csp/stores/store/external/{id}")
    fun getStoreByExternalID(@Path("id") id: String): s_2<Store>

    @GET("/csp/click-and-meet/stores")
    fun getClickAndMeetStores(@Query("countryCode") countryCode: String,
                              @Query("limit") limit: Int = 1000): s_2<ClickAndMeetStoresResponse>
}
