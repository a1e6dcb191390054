/*
 * Passes a LoyaltyContext only when its shareData is non-null, regardless of its other fields.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import io.reactivex.rxjava3.functions.Predicate

internal object HasShareDataPredicate : Predicate<LoyaltyRepository.LoyaltyContext> {
    override fun test(context: LoyaltyRepository.LoyaltyContext): Boolean = context.shareData != null
}
