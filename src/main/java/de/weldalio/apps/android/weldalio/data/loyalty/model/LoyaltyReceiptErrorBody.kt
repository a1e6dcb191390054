/*
 * Moshi-parsed error payload for receipt submissions, pairing a typed error category with
 * server-supplied text.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyReceiptErrorBody (
    val error: LoyaltyReceiptErrorType,
    val message: String
)
