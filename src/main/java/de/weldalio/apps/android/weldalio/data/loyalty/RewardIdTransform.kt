package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import ih.l_2

internal object RewardIdTransform : l_2<LoyaltyReward, CharSequence> {

    /**
     * Returns the id unchanged, typed as CharSequence.
     */
    override fun invoke(it: LoyaltyReward): CharSequence = it.id
}
