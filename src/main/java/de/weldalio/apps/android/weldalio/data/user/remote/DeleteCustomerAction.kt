/*
 * Deletes the customer account on the server and completes the emitter. If the deleted customer is
 * the one in the shared subject, the subject is replaced with an empty customer that keeps only
 * the country code.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter

class DeleteCustomerAction(private val source: CustomerDataSource, private val sessionToken: String, private val customer: Customer,
                           private val emitter: CompletableEmitter): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        val observable = source.customerService.deleteCustomer(sessionToken, customer.id)
        observable.subscribe({
            // Completion is signalled before the subject is reset.
            emitter.safeOnComplete()
            val currentCustomer = source.customerSubject.value
            // A null subject value or a different id skips the reset.
            if (currentCustomer?.id == customer.id) {
                source.customerSubject.onNext(Customer(countryCode = customer.countryCode))
            }
        }, DeleteCustomerErrorConsumer(source, emitter))
    }
}
