package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.CompletableEmitter
import uf.Consumer

internal class RefreshCustomerOnNext(private val dataSource: CustomerDataSource, private val emitter: CompletableEmitter) :
    Consumer<CustomerDto> {
    override fun accept(customerDto: CustomerDto) {
        val customer = dataSource.customerSubject.m0() ?: return
        // A response whose id differs from the customer's is ignored, yet the emitter still
        // completes.
        if (customerDto.id == customer.id) {
            val updatedCustomer = dataSource.updatedWithCustomerDto(customer, customerDto)
            dataSource.customerSubject.e(updatedCustomer)
        }
        emitter.safeOnComplete()
    }
}
