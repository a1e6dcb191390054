/*
 * Saves the active coupon keys from the updated user details, then posts the loyalty card URL for
 * them.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails

internal suspend fun LoyaltyRepository.postCouponActivation(updatedUserDetails: LoyaltyUserDetails) {
    saveActiveCouponKeys(updatedUserDetails)
    postLoyaltyCardUrl(updatedUserDetails)
}
