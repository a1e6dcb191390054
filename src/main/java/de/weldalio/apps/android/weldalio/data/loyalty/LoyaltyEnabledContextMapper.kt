/*
 * Maps a LoyaltyContext to a result wrapper whose value is the loyaltySupported flag and whose
 * context is a LoyaltySupportContext holding only the country code; every result is tagged
 * REMOTE_UPDATE.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import io.reactivex.rxjava3.functions.Function

internal object LoyaltyEnabledContextMapper :
    Function<LoyaltyRepository.LoyaltyContext, BehaviourSubjectResultWrapper<Boolean, LoyaltyRepository.LoyaltySupportContext>> {

    override fun apply(it: LoyaltyRepository.LoyaltyContext) =
        BehaviourSubjectResultWrapper<Boolean, LoyaltyRepository.LoyaltySupportContext>(
            it.loyaltySupported,
            LoyaltyRepository.LoyaltySupportContext(it.countryCode),
            BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
        )
}
