/*
 * On a successful login, publishes the customer built from the session response to the shared
 * subject.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

class LoginSuccessConsumer(private val emitter: CompletableEmitter, private val source: CustomerDataSource) : Consumer<CustomerSessionResponse> {

    override fun accept(customerSession: CustomerSessionResponse) {
        // The emitter completes before the subject receives the new customer.
        emitter.safeOnComplete()
        source.customerSubject.onNext(customerSession.toCustomer())
    }
}
