/*
 * Reads a ParseError from an HttpException's error body with the shared Retrofit converter,
 * returning null when there is no body or conversion throws.
 */
@file:JvmName("ParseErrorKt")

package de.weldalio.apps.android.weldalio.data.user.models

import de.weldalio.apps.android.weldalio.data.RetrofitProvider

import retrofit2.HttpException

fun HttpException.getParseError(): ParseError? {
  val errorBody = response()?.errorBody() ?: return null
  val converter =
      RetrofitProvider.retrofit.responseBodyConverter<ParseError>(ParseError::class.java, emptyArray())
  return try {
    converter.convert(errorBody)
  } catch (e: Throwable) {
    null
  }
}
