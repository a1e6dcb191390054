/*
 * Holds one loyalty coupon as read by Moshi, with validity dates, images and per-key translation
 * maps, and exposes it both as a partner promotion and as a traceable analytics source.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import java.util.Date

@JsonClass(generateAdapter = true)
data class LoyaltyCoupon(
        override var id: String,
        override var externalCode: String,
        override var redeemDependencyCode: String,
        override var images: List<LoyaltyImage>,
        override var createDate: Date,
        override var validFrom: Date?,
        override var validTo: Date?,
        override var lastRedeemDate: Date?,
        override var active: Boolean = false,
        override var activationTimestamp: Date?,
        override var translations: Map<String, Map<String, String>>,
        override var partnerPromotionUrl: String?,
        override var isAllDay: Boolean,
        override var isUnlimited: Boolean
        ) : LoyaltyPartnerPromotion, AnalyticsDataSource.Traceable {

    /**
     * No-argument form with empty values: blank strings, the current time as createDate, no dates
     * or URL, inactive.
     */
    constructor() : this("", "", "", emptyList(), Date(), null, null, null, false, null, emptyMap(),null,false,false)

    /**
     * Computed once at construction, so later writes to externalCode do not change it.
     */
    override val isPartnerPromotion: Boolean = externalCode.isNotBlank() && externalCode.startsWith(LoyaltyPartnerPromotion.PARTNER_PROMO_PREFIX)

    /**
     * For id "42" this yields "42LoyaltyCoupon".
     */
    override val trackingIdentifier: String = "${id}LoyaltyCoupon"

    override fun copyWithPromotionUrl(url: String): LoyaltyPartnerPromotion {
        return copy(partnerPromotionUrl = url)
    }
}
