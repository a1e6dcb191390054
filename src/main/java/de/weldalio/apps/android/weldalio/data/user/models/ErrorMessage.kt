/*
 * Holds an error body's error and message; code defaults to HTTP 200 and is mutable.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonClass
import java.net.HttpURLConnection

@JsonClass(generateAdapter = true)
data class ErrorMessage(var code: Int = HttpURLConnection.HTTP_OK, val error: String,
    val message: String)
