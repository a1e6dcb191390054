/*
 * Holds six required boolean opt-in flags. Moshi builds an adapter for this class, and the
 * Customer adapter uses it for preferences.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerPreferences(
    val optInConfirmed: Boolean,
    val optInEmailAdvertisementConsent: Boolean,
    val optInEmailChannelNewsletter: Boolean,
    val optInEmailChannelLoyalty: Boolean,
    val optInEmailChannelWomensFashion: Boolean,
    val optInEmailChannelMensFashion: Boolean
)
