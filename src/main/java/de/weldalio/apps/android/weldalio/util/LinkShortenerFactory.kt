/*
 * Shortens a URL by posting it as JSON to a shortener endpoint and emitting the "shortUrl" field
 * of the JSON reply through an RxJava Observable. The HTTP call runs blocking inside
 * Observable.create, so it runs on whatever thread subscribes and is sent again for each
 * subscription.
 */
package de.weldalio.apps.android.weldalio.util

import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

import io.reactivex.rxjava3.core.Observable

import java.io.Reader

class LinkShortenerFactory {

    fun createShortUrl(url: String): Observable<String> {
        // A new client is built on each createShortUrl call and shared by every subscription to
        // the Observable it returns.
        val client = OkHttpClient.Builder().build()

        return Observable.create { emitter ->
            val request = Request.Builder()
                .url((System.getProperty("weldalio.server") ?: "https://s.fashion-store.example") + "/api/shorten")
                .post(JSONObject().put("url", url).toString().toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
            var reader: Reader? = null
            var response: Response? = null
            try {
                response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    reader = response.body?.charStream()
                    if (reader != null) {
                        val json = reader.readText()
                        emitter.safeOnNext(JSONObject(json).getString("shortUrl"))
                        emitter.safeOnComplete()
                    } else {
                        // Thrown so that the catch below reports a missing body the same way as
                        // any other failure.
                        throw IllegalStateException("missing response text")
                    }
                } else {
                    // A non-success status is reported as an error but is not passed to
                    // CrashReporter, unlike exceptions.
                    emitter.safeOnError(
                        Exception("Link shortener not available: HTTP " + response.code + "; " + response.message)
                    )
                }
            } catch (ex: Exception) {
                emitter.safeOnError(ex)
                CrashReporter.logException(ex)
            } finally {
                // Both are closed on every path; reader is still null whenever the body was never
                // read.
                reader?.close()
                response?.body?.close()
            }
        }
    }
}
