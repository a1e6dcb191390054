/*
 * Turns a LoyaltyContext into a result wrapper that holds the transaction history as its value.
 * Its context is a LoyaltyUserContext built from the customer id and the loyalty supported and
 * attended flags. Every result is marked REMOTE_UPDATE, whatever the context contains.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyTransaction
import io.reactivex.rxjava3.functions.Function

internal object HistoryContextMapper : Function<LoyaltyRepository.LoyaltyContext, BehaviourSubjectResultWrapper<List<LoyaltyTransaction>, LoyaltyRepository.LoyaltyUserContext>> {

    override fun apply(context: LoyaltyRepository.LoyaltyContext) =
        BehaviourSubjectResultWrapper<List<LoyaltyTransaction>, LoyaltyRepository.LoyaltyUserContext>(
            context.history,
            LoyaltyRepository.LoyaltyUserContext(
                context.customerId,
                context.loyaltySupported,
                context.loyaltyAttended
            ),
            BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
        )
}
