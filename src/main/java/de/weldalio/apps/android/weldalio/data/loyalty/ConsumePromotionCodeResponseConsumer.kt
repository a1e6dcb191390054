/*
 * Applies a consumed promotion code to the customer's loyalty data and reports the outcome to a
 * Single of the code string. The repository computes updated user details from the promotion, the
 * customer id and the response. A non-null result completes the Single with the response code and
 * is then saved through the repository's local data source, so the save runs after success is
 * emitted.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPartnerPromotion
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPromotionCodeResponse
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ConsumePromotionCodeResponseConsumer(
    private val repository: LoyaltyRepository,
    private val promotion: LoyaltyPartnerPromotion,
    private val customerId: String,
    private val emitter: SingleEmitter<String>
) :
    Consumer<LoyaltyPromotionCodeResponse> {
    override fun accept(consumeResponse: LoyaltyPromotionCodeResponse) {
        val details = repository.applyPromotionCode(promotion, customerId, consumeResponse)

        if (details != null) {
            emitter.safeOnSuccess(consumeResponse.code)
            repository.localDataSource.saveUserDetails(details)
        } else {
            // A null result from applyPromotionCode fails the Single with this
            // IllegalStateException, and nothing is saved.
            emitter.safeOnError(IllegalStateException("user context has changed"))
        }
    }
}
