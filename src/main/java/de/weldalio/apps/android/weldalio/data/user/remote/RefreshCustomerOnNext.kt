/*
 * Merges a fetched CustomerDto into the customer that customerSubject holds now, and always
 * completes the emitter, whether or not anything changed.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RefreshCustomerOnNext(private val dataSource: CustomerDataSource, private val emitter: CompletableEmitter) :
    Consumer<CustomerDto> {
    override fun accept(customerDto: CustomerDto) {
        // The invoker required a customer before the request, so null here means it was cleared
        // while the request ran and there is nothing to update.
        val customer = dataSource.customerSubject.value ?: run {
            emitter.safeOnComplete()
            return
        }
        // A DTO whose id differs from the current customer's id is ignored without error.
        if (customerDto.id == customer.id) {
            val updatedCustomer = with(dataSource) { customer.updatedWithCustomerDto(customerDto) }
            dataSource.customerSubject.onNext(updatedCustomer)
        }
        emitter.safeOnComplete()
    }
}
