/*
 * Merges newly loaded loyalty details into the repository's current loyalty context when it
 * matches customerId, then republishes that context.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.runBlocking

internal class LoyaltyDetailsConsumer(
    private val repository: LoyaltyRepository,
    private val customerId: String
) : Consumer<LoyaltyUserDetails> {
    override fun accept(details: LoyaltyUserDetails) {
        // With no current context value there is nothing to update, so the details are dropped.
        val context = repository.loyaltyContextSubject.value ?: return
        if (context.customerId == customerId && context.loyaltyAttended &&
            context.loyaltySupported && !details.isExpired(604800)
        ) {
            // Both repository syncs run one after the other, blocking the calling thread.
            val updatedDetails = details.copy(
                coupons = runBlocking { repository.syncAndClearCouponActivations(details) },
                rewards = runBlocking { repository.syncAndClearRewardActivations(details) }
            )
            repository.loyaltyContextSubject.onNext(context.copy(detail = updatedDetails))
        }
    }
}
