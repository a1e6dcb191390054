/*
 * Holds a url and a token that are read from JSON through a Moshi adapter.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyWalletTokenResponse(
    val url: String,
    var token: String
)
