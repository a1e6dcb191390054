/*
 * Holds an email, a country code and five Boolean opt-in flags; only
 * optInEmailAdvertisementConsent defaults, to true.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterBody(
    val email: String,
    val countryCode: String,
    val optInEmailAdvertisementConsent: Boolean = true,
    val optInEmailChannelNewsletter: Boolean,
    val optInEmailChannelLoyalty: Boolean,
    val optInEmailChannelWomensFashion: Boolean,
    val optInEmailChannelMensFashion: Boolean,
) {
    /**
     * Each constant matches the name of one channel property, letting code address a channel by
     * key string.
     */
    companion object {
        const val OPT_IN_EMAIL_CHANNEL_NEWSLETTER_KEY = "optInEmailChannelNewsletter"
        const val OPT_IN_EMAIL_CHANNEL_LOYALTY_KEY = "optInEmailChannelLoyalty"
        const val OPT_IN_EMAIL_CHANNEL_MENS_FASHION_KEY = "optInEmailChannelMensFashion"
        const val OPT_IN_EMAIL_CHANNEL_WOMENS_FASHION_KEY = "optInEmailChannelWomensFashion"
    }
}
