/*
 * Success path of registration: the session response becomes a Customer and is published first, so
 * customerSubject already holds the new customer when completion is signalled.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RegisterOnNext(
    private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter
) : Consumer<CustomerSessionResponse> {
    override fun accept(customerSession: CustomerSessionResponse) {
        val customer = customerSession.toCustomer()

        dataSource.customerSubject.onNext(customer)
        emitter.safeOnComplete()
    }
}
