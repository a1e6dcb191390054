/*
 * Builds a result wrapper from a LoyaltyContext, taking the user details as the value. Its context
 * is a LoyaltyUserContext of the customer id and the loyalty supported and attended flags. The
 * status is always REMOTE_UPDATE, and the context part is built the same way as in
 * HistoryContextMapper.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import io.reactivex.rxjava3.functions.Function

internal object UserDetailsContextMapper :
    Function<LoyaltyRepository.LoyaltyContext, BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyRepository.LoyaltyUserContext>> {

    override fun apply(it: LoyaltyRepository.LoyaltyContext) =
        BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyRepository.LoyaltyUserContext>(
            it.detail,
            LoyaltyRepository.LoyaltyUserContext(
                it.customerId,
                it.loyaltySupported,
                it.loyaltyAttended
            ),
            BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
        )
}
