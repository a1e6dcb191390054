/*
 * Carries a nullable share id and five required email opt-in flags as a JSON object mapped through
 * Moshi.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptLoyaltyRequestBody (
    val shareId: String?,
    val optInEmailAdvertisementConsent: Boolean,
    val optInEmailChannelNewsletter: Boolean,
    val optInEmailChannelLoyalty: Boolean,
    val optInEmailChannelWomensFashion: Boolean,
    val optInEmailChannelMensFashion: Boolean
)
