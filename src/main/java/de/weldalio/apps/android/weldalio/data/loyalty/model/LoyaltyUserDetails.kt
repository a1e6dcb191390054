/*
 * Holds a loyalty member's balance, coupons, rewards and cards as parsed by Moshi, and derives
 * values from them. The spendable balance is the total minus the points of active, redeemable,
 * point-deducting rewards, and canActivateReward checks rewards against it. Coupons and rewards
 * share one newest-first comparator, and the stored timestamp drives isExpired.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.Date
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class LoyaltyUserDetails(

    var timestamp: Date? = null,

    var p4mId: String,

    @Json(name = "id")
    var userId: String,

    var statusCode: String,

    var totalPoints: Int,

    var totalPointsCollected: Int,

    var totalPointsUsed: Int,

    var coupons: List<LoyaltyCoupon>,

    var rewards: List<LoyaltyReward>,

    var cards: List<LoyaltyCard>
) {

    val primaryOrFirstActiveCard: LoyaltyCard?
        get() { return cards.firstOrNull { it.primary } ?: cards.firstOrNull { it.active } }

    /**
     * With 500 total points and two counted rewards of 100 and 150 points, 250 remain.
     */
    val remainingPoints: Int
        get() = totalPoints - totalPointsNeeded

    val totalPointsNeeded: Int
        get() {
            return rewards.filter { it.isRedeemable() && it.active && it.decreasePoints }.sumOf{ it.points }
        }

    /**
     * Transient and private, so it is kept out of the JSON. It orders by validFrom descending,
     * then validTo descending, then createDate descending; the first two steps apply only when
     * both dates exist and differ.
     */
    @Transient
    private val campaignSortComparator = Comparator<LoyaltyCampaign> { p1, p2 ->
        val p1validTo = p1.validTo
        val p2validTo = p2.validTo
        val p1validFrom = p1.validFrom
        val p2validFrom = p2.validFrom

        if (p1validFrom != null && p2validFrom != null && p1validFrom != p2validFrom) {
            p2validFrom.compareTo(p1validFrom)
        } else if (p1validTo != null && p2validTo != null && p1validTo != p2validTo) {
            p2validTo.compareTo(p1validTo)
        } else if (p1.createDate != null && p2.createDate != null) {
            p2.createDate!!.compareTo(p1.createDate)
        } else 0
    }

    val sortedCoupons: List<LoyaltyCoupon>
        get() = coupons.sortedWith(campaignSortComparator)

    val sortedRewards: List<LoyaltyReward>
        get() = rewards.sortedWith(campaignSortComparator)

    fun canActivateReward(reward: LoyaltyReward): Boolean {
        return if (reward.decreasePoints)
            this.remainingPoints >= reward.points
        else
            reward.pointsNeeded == 0 && reward.points <= totalPoints
    }

    fun getCoupon(id: String): LoyaltyCoupon? {
        return coupons.firstOrNull { it.id == id }
    }

    fun getReward(id: String): LoyaltyReward? {
        return rewards.firstOrNull { it.id == id }
    }


    /**
     * Checks if the currently stored user data (e. g. points balance, available rewards etc.) is considered as outdated.
     *
     * @param expirationTimeoutInSeconds The timeout in seconds
     * @return `true` if the local data is outdated, `false` if the data is still considered as valid
     */
    fun isExpired(expirationTimeoutInSeconds: Int): Boolean {
        val dateBoundary = Calendar.getInstance()
        dateBoundary.add(Calendar.SECOND, -expirationTimeoutInSeconds)
        // A null timestamp counts as fresh, so data stored without a time is never reported as
        // expired.
        return timestamp?.before(dateBoundary.time) ?: false
    }
}
