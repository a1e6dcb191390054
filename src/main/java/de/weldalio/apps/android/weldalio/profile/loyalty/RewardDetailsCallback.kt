/*
 * Function object that, given a reward, asks the loyalty view to show that reward's details.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward

internal class RewardDetailsCallback(
    private val view: LoyaltyContract.View
) : (LoyaltyReward) -> Unit {
    override fun invoke(reward: LoyaltyReward) {
        view.showRewardDetails(reward)
    }
}
