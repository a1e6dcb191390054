/*
 * Maps a LoyaltyReward to its id as a CharSequence, giving a plain function from reward to text.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import kotlin.jvm.functions.Function1

internal object RewardIdTransform : Function1<LoyaltyReward, CharSequence> {

    override fun invoke(it: LoyaltyReward): CharSequence = it.id
}
