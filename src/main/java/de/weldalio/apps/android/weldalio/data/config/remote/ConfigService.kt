/*
 * Retrofit definition of the config endpoint, a GET with os, version and an optional country query
 * parameter.
 */
package de.weldalio.apps.android.weldalio.data.config.remote

import de.weldalio.apps.android.weldalio.data.config.models.Config
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface ConfigService {

    @GET("/public/config")
    fun loadConfig(@Query("os") os: String, @Query("version") version: Int,
                   @Query("country") countryCode: String?): Single<Config>
}
