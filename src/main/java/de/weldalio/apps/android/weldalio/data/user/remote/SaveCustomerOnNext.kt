/*
 * Success handler for saving the customer: it merges the returned CustomerDto into the Customer
 * captured at construction, publishes the result through customerSubject, and completes the
 * emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class SaveCustomerOnNext(
    private val dataSource: CustomerDataSource,
    private val customer: Customer,
    private val emitter: CompletableEmitter
) : Consumer<CustomerDto> {
    override fun accept(updatedCustomerDto: CustomerDto) {
        // The DTO is applied to the customer given at construction, not read again from
        // customerSubject.value.
        val updatedCustomer = with(dataSource) { customer.updatedWithCustomerDto(updatedCustomerDto) }
        // Unlike RefreshCustomerOnNext, there is no id check here, so the merged customer is
        // published whatever id the DTO carries.
        dataSource.customerSubject.onNext(updatedCustomer)

        emitter.safeOnComplete()
    }
}
