/*
 * Moshi-parsed reply that carries a share identifier alongside the p4mId field.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyShareIdResponse(val shareId: String, val p4mId: String)
