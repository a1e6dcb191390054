/*
 * Sends a loyalty acceptance request for one customer and turns the outcome into a Completable
 * signal. Invoking the action subscribes to the service call, which hands a result to
 * AcceptLoyaltySuccessConsumer, where the shared customer is refreshed first, or a failure to
 * AcceptLoyaltyErrorConsumer.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import io.reactivex.rxjava3.core.CompletableEmitter

class AcceptLoyaltyAction(private val source: CustomerDataSource, private val sessionToken: String, private val customerId: String,
                          private val shareId: String?, private val optInAdvertisement: Boolean,
                          private val optInNewsletter: Boolean, private val optInLoyalty: Boolean,
                          private val deviceData: String, private val emitter: CompletableEmitter): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        source.customerService.acceptLoyalty(sessionToken, customerId, AcceptLoyaltyRequestBody(shareId,
            optInAdvertisement, optInNewsletter, optInLoyalty, optInNewsletter, optInNewsletter), deviceData)
            .subscribe(AcceptLoyaltySuccessConsumer(emitter, source), AcceptLoyaltyErrorConsumer(emitter))
    }
}
