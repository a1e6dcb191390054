/*
 * Handles a successful loyalty acceptance by merging the returned customer data into the shared
 * customer subject and then completing the emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

class AcceptLoyaltySuccessConsumer(private val emitter: CompletableEmitter, private val source: CustomerDataSource) : Consumer<CustomerDto>{

    override fun accept(dto: CustomerDto) {
        val currentCustomer = source.customerSubject.value
        // The merge applies only when the cached customer has the response's id; with no cached
        // customer or a different id, the subject stays unchanged but the emitter still completes.
        if (currentCustomer?.id == dto.id) {
            val customer = with(source) { currentCustomer.updatedWithCustomerDto(dto) }
            source.customerSubject.onNext(customer)
        }
        // Completes only after the update, so a subscriber reads the customer with the loyalty data.
        emitter.safeOnComplete()
    }
}
