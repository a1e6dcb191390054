package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import uf.h_2

internal object LoyaltyEnabledContextMapper :
    h_2<LoyaltyRepository.LoyaltyContext, BehaviourSubjectResultWrapper<Boolean, LoyaltyRepository.LoyaltySupportContext>> {

    /**
     * The result is loyaltySupported, with only the country code as context. The status is always
     * REMOTE_UPDATE.
     */
    override fun apply(it: LoyaltyRepository.LoyaltyContext) =
        BehaviourSubjectResultWrapper<Boolean, LoyaltyRepository.LoyaltySupportContext>(
            it.loyaltySupported,
            LoyaltyRepository.LoyaltySupportContext(it.countryCode),
            BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
        )
}
