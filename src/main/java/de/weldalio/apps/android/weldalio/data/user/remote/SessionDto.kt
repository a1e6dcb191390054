/*
 * Session data with token, customer id and expiry time, mapped to JSON by SessionDtoJsonAdapter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SessionDto(
    val token: String,
    val customerId: String,
    val validUntil: Date,
)
