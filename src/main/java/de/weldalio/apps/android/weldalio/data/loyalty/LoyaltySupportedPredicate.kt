/*
 * RxJava filter passing a loyalty context only when loyalty is both supported and attended.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import io.reactivex.rxjava3.functions.Predicate

object LoyaltySupportedPredicate : Predicate<LoyaltyRepository.LoyaltyContext> {

    override fun test(loyaltyContext: LoyaltyRepository.LoyaltyContext): Boolean {
        return loyaltyContext.loyaltySupported && loyaltyContext.loyaltyAttended
    }
}
