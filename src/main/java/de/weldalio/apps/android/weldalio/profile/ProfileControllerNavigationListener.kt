/*
 * Navigation callbacks implemented by ProfileController, which answers them by starting detail
 * activities through intents, swapping its own child screens, or passing back to the activity's
 * back-press dispatcher.
 */
package de.weldalio.apps.android.weldalio.profile

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward

interface ProfileControllerNavigationListener {
    fun navigateToRewardDetails(reward: LoyaltyReward)
    fun navigateToCouponDetails(coupon: LoyaltyCoupon)
    fun navigateToLoyaltyCard(card: LoyaltyCard)

    fun showLoyaltyConfirmationView()

    fun back()

    fun navigateToConfirmLoyalty()
    fun navigateToProfileEditor()
    fun showWelcomeView()
}
