/*
 * Retrofit GET call that sends the requested languages as one query parameter and returns a
 * string-to-string map.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.remote

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface TranslationService {
    @GET("/translations/app")
    fun loadTranslations(@Query("languages") languages: String): Single<Map<String, String>>
}
