/*
 * Saves the active reward keys from the updated user details, then posts the loyalty card URL for
 * them.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails

internal suspend fun LoyaltyRepository.postRewardActivation(updatedUserDetails: LoyaltyUserDetails) {
    saveActiveRewardKeys(updatedUserDetails)
    postLoyaltyCardUrl(updatedUserDetails)
}
