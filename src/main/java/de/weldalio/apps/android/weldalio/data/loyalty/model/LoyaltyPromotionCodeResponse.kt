/*
 * Moshi model wrapping the single promotion code string a response carries.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyPromotionCodeResponse(val code: String)
