package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.c_2

class DeleteCustomerAction(private val source: CustomerDataSource, private val sessionToken: String, private val customer: Customer,
                           private val emitter: c_2): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        val observable = source.customerService.deleteCustomer(sessionToken, customer.id)
        observable.o({
            safeOnComplete(emitter)
            val currentCustomer = source.customerSubject.m0()
            // A matching current customer is replaced by an empty Customer that keeps only the
            // deleted customer's country code.
            if (currentCustomer?.id == customer.id) {
                source.customerSubject.e(Customer(countryCode = customer.countryCode))
            }
        }, DeleteCustomerErrorConsumer(source, emitter))
    }
}
