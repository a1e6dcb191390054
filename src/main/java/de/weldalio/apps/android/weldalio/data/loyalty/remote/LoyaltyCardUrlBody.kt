/*
 * Request body serialized as a JSON object with one field, qr.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyCardUrlBody(
    val qr: String
)
