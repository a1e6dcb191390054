@file:JvmName("ErrorMessageKt")

package de.weldalio.apps.android.weldalio.data.user.models

import retrofit2.Retrofit
import retrofit2.HttpException

/**
 * Gets the error message of an thrown HttpException.
 */
fun HttpException.getErrorMessage(retrofit: Retrofit): ErrorMessage? =
    response()?.errorBody()?.let {
      // A body that cannot be parsed yields null. A parsed body has its code replaced with the
      // response's HTTP status.
      retrofit.responseBodyConverter<ErrorMessage>(ErrorMessage::class.java, arrayOf()).let { converter ->
        //Convert the error body to an ErrorMessage
        runCatching {
          converter.convert(it)
        }.getOrNull()
            ?.also { it.code = code() }
      }
    }
