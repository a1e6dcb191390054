/*
 * Stores only the active coupons of the updated details under their p4mId, tagged
 * ACTIVATED_LOYALTY_COUPON, through saveActiveCampaigns.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails

private suspend fun LoyaltyRepository.saveActiveCouponKeysFor(updatedUserDetails: LoyaltyUserDetails) {
    saveActiveCampaigns(updatedUserDetails.coupons.filter { it.active }, updatedUserDetails.p4mId, "ACTIVATED_LOYALTY_COUPON")
}
