/*
 * Applies freshly loaded loyalty user details for one customer. Local coupon and reward
 * activations are synced in through the repository, and the result is published to the in-memory
 * context. Partner promotions lacking a link are fetched in the background, then the details are
 * saved. Nothing happens if no context exists or it belongs to another customer.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPartnerPromotion
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import kotlinx.coroutines.runBlocking
import java.util.Date
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Consumer

class UserDetailsConsumer(
    private val loyaltyRepository: LoyaltyRepository,
    private val customerId: String
) : Consumer<LoyaltyUserDetails> {

    override fun accept(loyaltyUserDetails: LoyaltyUserDetails) {
        loyaltyRepository.loyaltyContextSubject.value?.let {
            if (it.customerId == customerId) {
                // One timestamp is shared by the in-memory copy and the saved copy, so both carry
                // the same load time.
                val timestamp = Date()

                // runBlocking holds the calling thread until each suspending sync returns; coupons
                // are synced before rewards.
                val synchronizedCouponActivations = runBlocking { loyaltyRepository.syncAndClearCouponActivations(loyaltyUserDetails) }
                val synchronizedRewardActivations = runBlocking { loyaltyRepository.syncAndClearRewardActivations(loyaltyUserDetails) }
                val cleanedLoyaltyUserDetails = loyaltyUserDetails.copy(
                    timestamp = timestamp,
                    coupons = synchronizedCouponActivations,
                    rewards = synchronizedRewardActivations
                )

                // update the user details cached in-memory only
                loyaltyRepository.loyaltyContextSubject.onNext(it.copy(detail = cleanedLoyaltyUserDetails))

                // preload links for partner promotions if required, ignore any potential error
                val pendingPartnerPromotions = synchronizedCouponActivations.filter {
                    it.isPartnerPromotion && it.partnerPromotionUrl == null
                } + synchronizedRewardActivations.filter {
                    it.isPartnerPromotion && it.partnerPromotionUrl == null
                }
                // Each fetch runs on the io scheduler with its errors swallowed, and its
                // disposable is added to the repository's userInfoMutatingDisposables.
                loyaltyRepository.userInfoMutatingDisposables.addAll(*pendingPartnerPromotions.map { pendingPartnerPromotion ->
                    loyaltyRepository.getPartnerPromotionCode(pendingPartnerPromotion as LoyaltyPartnerPromotion).subscribeOn(Schedulers.io()).subscribe({}, {})
                }.toTypedArray())

                // Saves the details as received with the new timestamp, not the synced coupon and
                // reward lists.
                loyaltyRepository.localDataSource.saveUserDetails(loyaltyUserDetails.copy(timestamp = timestamp))
            }
        }
    }
}
