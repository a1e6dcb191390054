/*
 * Moshi-mapped loyalty reward that derives its partner-promotion flag and analytics tracking key
 * from its own fields.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import java.util.Date

@JsonClass(generateAdapter = true)
data class LoyaltyReward(
    override val id: String,

    override val externalCode: String,

    override val redeemDependencyCode: String,

    override val images: List<LoyaltyImage>,

    val decreasePoints: Boolean,

    val pointsNeeded: Int,

    val points: Int,

    override val createDate: Date,

    override val validFrom: Date?,

    override val validTo: Date?,

    override val lastRedeemDate: Date?,

    override val active: Boolean = false,

    override val activationTimestamp: Date?,

    override val translations: Map<String, Map<String, String>>,

    override val isAllDay: Boolean,

    override val isUnlimited: Boolean,

    override var partnerPromotionUrl: String?
) : LoyaltyPartnerPromotion, AnalyticsDataSource.Traceable {

    /**
     * Fills blank defaults, with createDate set to the construction time.
     */
    constructor() : this(
        "", "", "", emptyList(), false, 0, 0, Date(), null, null, null, false, null, emptyMap(), false, false, null
    )

    /**
     * Computed once at construction: an externalCode starting with the partner prefix yields true,
     * and a blank one yields false.
     */
    override val isPartnerPromotion = !externalCode.isBlank() && externalCode.startsWith(LoyaltyPartnerPromotion.PARTNER_PROMO_PREFIX)

    /**
     * The JSON adapter skips this field; an id of "42" gives "42LoyaltyReward".
     */
    @Transient
    override val trackingIdentifier = id + "LoyaltyReward"

    /**
     * Returns a new instance with the other fields unchanged and leaves the original's URL as it
     * was.
     */
    override fun copyWithPromotionUrl(url: String) = copy(partnerPromotionUrl = url)
}
