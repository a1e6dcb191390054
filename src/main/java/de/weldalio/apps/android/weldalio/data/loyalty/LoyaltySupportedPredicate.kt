package de.weldalio.apps.android.weldalio.data.loyalty

import uf.j_2

object LoyaltySupportedPredicate : j_2<LoyaltyRepository.LoyaltyContext> {

    override fun test(loyaltyContext: LoyaltyRepository.LoyaltyContext): Boolean {
        // Both flags must be true; either one false rejects the context.
        return loyaltyContext.loyaltySupported && loyaltyContext.loyaltyAttended
    }
}
