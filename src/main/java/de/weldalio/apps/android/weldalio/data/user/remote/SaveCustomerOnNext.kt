package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.CompletableEmitter
import uf.Consumer

internal class SaveCustomerOnNext(
    private val dataSource: CustomerDataSource,
    private val customer: Customer,
    private val emitter: CompletableEmitter
) : Consumer<CustomerDto> {
    override fun accept(updatedCustomerDto: CustomerDto) {
        // The DTO is applied to the customer given at construction, not read again from
        // customerSubject.m0().
        val updatedCustomer = dataSource.updatedWithCustomerDto(customer, updatedCustomerDto)
        dataSource.customerSubject.e(updatedCustomer)

        emitter.safeOnComplete()
    }
}
