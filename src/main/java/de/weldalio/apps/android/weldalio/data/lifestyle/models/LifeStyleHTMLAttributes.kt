/*
 * Holds the optional text-align value of an HTML block as read from JSON.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifeStyleHTMLAttributes(
  @Json(name = "text-align") var textAlign: String? = null
)
