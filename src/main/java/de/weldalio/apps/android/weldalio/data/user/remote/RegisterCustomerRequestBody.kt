/*
 * Request payload for customer registration, serialized by Moshi through an adapter requested with
 * @JsonClass. postalCode and shareId may be null, while every other field, including the five
 * consent flags, is required.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterCustomerRequestBody(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String,
    val postalCode: String?,
    val shareId: String?,
    val optInEmailAdvertisementConsent: Boolean,
    val optInEmailChannelNewsletter: Boolean,
    val optInEmailChannelLoyalty: Boolean,
    val optInEmailChannelWomensFashion: Boolean,
    val optInEmailChannelMensFashion: Boolean,
)
