package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.CompletableEmitter

internal class RefreshCustomerInvoker(
    private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        // checkNotNull throws IllegalStateException if m0() yields null, before any request is
        // made.
        val customer = checkNotNull(dataSource.customerSubject.m0()) { "cannot update customer 'null'" }

        val token = customer.session?.token

        // A customer with no session token completes the refresh without a request.
        if (token == null) {
            emitter.safeOnComplete()
            return
        }
        dataSource.customerService.getCustomer(token, customer.id).w(
            RefreshCustomerOnNext(dataSource, emitter),
            RefreshCustomerOnError(dataSource, emitter)
        )
    }
}
