/*
 * Retrofit declaration that loads outfits for a comma-separated id string; unlike the other
 * services here, it sends no country.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface OutfitService {

    @GET("/csp/products/public/outfits")
    fun fetchOutfitsByIds(@Query("ids") ids: String): Single<List<Outfit>>
}
