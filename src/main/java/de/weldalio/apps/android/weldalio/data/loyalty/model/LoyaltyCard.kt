/*
 * A loyalty card record; Moshi generates its JSON adapter, so property names serve as JSON keys.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyCard(
    val number: String,
    val qrCode: String,
    val type: String,
    val active: Boolean,
    val primary: Boolean,
)
