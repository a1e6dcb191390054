/*
 * Success handler for the verify call started by RestoreSessionCompletableInvoker. The Customer it
 * publishes replaces whatever customerSubject held, because onNext carries a whole customer rather
 * than a change.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RestoreSessionCompletableOnNext(
    private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter
) : Consumer<CustomerSessionResponse> {
    override fun accept(customerSession: CustomerSessionResponse) {
        // The verify response is converted and handed to customerSubject.onNext before the emitter
        // completes.
        val customer = customerSession.toCustomer()

        dataSource.customerSubject.onNext(customer)

        emitter.safeOnComplete()
    }
}
