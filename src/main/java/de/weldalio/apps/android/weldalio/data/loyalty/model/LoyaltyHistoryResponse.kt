/*
 * Moshi model pairing a p4mId with the list of loyalty transactions returned for it.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyHistoryResponse(
        val p4mId: String,
        val transactions: List<LoyaltyTransaction>
)
