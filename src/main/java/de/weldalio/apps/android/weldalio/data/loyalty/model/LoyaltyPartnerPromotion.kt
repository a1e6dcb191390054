/*
 * Extends LoyaltyCampaign with a partner-promotion flag, a mutable promotion URL and a copy method
 * that takes a URL.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

interface LoyaltyPartnerPromotion : LoyaltyCampaign {

    val isPartnerPromotion: Boolean
    var partnerPromotionUrl: String?

    fun copyWithPromotionUrl(url: String): LoyaltyPartnerPromotion?

    companion object {
        const val PARTNER_PROMO_PREFIX = "pa_"
    }
}
