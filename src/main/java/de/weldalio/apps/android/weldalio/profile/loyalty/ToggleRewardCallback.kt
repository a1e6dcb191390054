/*
 * Function object that forwards each reward it is invoked with to the presenter's toggleReward.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward

internal class ToggleRewardCallback(private val presenter: LoyaltyPresenter) : (LoyaltyReward) -> Unit {
    override fun invoke(reward: LoyaltyReward) = presenter.toggleReward(reward)
}
