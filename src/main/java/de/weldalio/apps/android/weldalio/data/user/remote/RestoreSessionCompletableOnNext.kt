package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.CompletableEmitter
import uf.Consumer

internal class RestoreSessionCompletableOnNext(
    private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter
) : Consumer<CustomerSessionResponse> {
    override fun accept(customerSession: CustomerSessionResponse) {
        // The verify response is converted and handed to customerSubject.e before the emitter
        // completes.
        val customer = customerSession.toCustomer()

        dataSource.customerSubject.e(customer)

        emitter.safeOnComplete()
    }
}
