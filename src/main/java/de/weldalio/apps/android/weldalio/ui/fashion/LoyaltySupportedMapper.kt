/*
 * An RxJava mapping function that turns a wrapped loyalty support result into a plain Boolean.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import io.reactivex.rxjava3.functions.Function

object LoyaltySupportedMapper : Function<BehaviourSubjectResultWrapper<Boolean, LoyaltyRepository.LoyaltySupportContext>, Boolean> {
    override fun apply(it: BehaviourSubjectResultWrapper<Boolean, LoyaltyRepository.LoyaltySupportContext>): Boolean {
        // Comparing with true turns a null value into false.
        return it.value == true
    }
}
