/*
 * Models a loyalty campaign and derives display values from its data. Title, body and subtitle
 * come from the translations picked for a language preference list. Image URLs are found by tag,
 * and redeemability comes from comparing the validity dates with the current time.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import java.util.Date

sealed interface LoyaltyCampaign {

    companion object {
        private const val LOYALTY_FALLBACK_LANGUAGE = "de"
        private const val TEASER_IMAGE_TAG = "list_app"
        private const val CONTENT_IMAGE_TAG = "details_app"
        private const val TITLE_CONTENT_KEY = "title"
        private const val BODY_CONTENT_KEY = "body"
        private const val SUBTITLE_CONTENT_KEY = "subtitle"
    }

    val id: String

    val externalCode: String?

    val createDate: Date?

    val validFrom: Date?

    val validTo: Date?

    val active: Boolean

    val lastRedeemDate: Date?

    val redeemDependencyCode: String?

    val activationTimestamp: Date?

    val isAllDay: Boolean

    val isUnlimited: Boolean

    val translations: Map<String, Map<String, String>>

    fun getTitle(languages: List<String>): String? = getTranslationForLanguages(languages)[TITLE_CONTENT_KEY]

    fun getBody(languages: List<String>): String? = getTranslationForLanguages(languages)[BODY_CONTENT_KEY]

    fun getSubtitle(languages: List<String>): String? = getTranslationForLanguages(languages)[SUBTITLE_CONTENT_KEY]

    /**
     * Returns the map of the first listed language that has translations; the inner return exits
     * the whole function. Otherwise it uses the "de" map, or an empty map, which makes the getters
     * yield null. Example: [fr, en] with only en and de present returns the en map.
     */
    fun getTranslationForLanguages(languages: List<String>): Map<String, String> {
        languages.forEach {
            translations[it]?.let { translationList ->
                return translationList
            }
        }
        return translations[LOYALTY_FALLBACK_LANGUAGE] ?: emptyMap()
    }

    val images: List<LoyaltyImage>

    /**
     * Takes the first image whose tags include the tag, or null when none matches.
     */
    fun getTeaserImage(): String? = images.firstOrNull {
        it.tags.contains(TEASER_IMAGE_TAG)
    }?.url

    fun getContentImage(): String? = images.firstOrNull {
        it.tags.contains(CONTENT_IMAGE_TAG)
    }?.url

    /**
     * A null date counts as unbounded, so a campaign with no dates is always redeemable.
     */
    fun isComingSoon() = validFrom?.after(Date())  ?: false

    fun isExpired() = validTo?.before(Date()) ?: false

    fun isRedeemable() = !isExpired() && !isComingSoon()
}
