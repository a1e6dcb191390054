/*
 * Fetches the current customer again by its session token and id. A customer without a session
 * completes the emitter at once; otherwise RefreshCustomerOnNext or RefreshCustomerOnError
 * finishes the emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter

internal class RefreshCustomerInvoker(
    private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        // checkNotNull throws IllegalStateException if value yields null, before any request is
        // made.
        val customer = checkNotNull(dataSource.customerSubject.value) { "cannot update customer 'null'" }

        val token = customer.session?.token

        // With no token no request is made, and the refresh counts as done rather than failed.
        if (token == null) {
            emitter.safeOnComplete()
            return
        }
        dataSource.customerService.getCustomer(token, customer.id).subscribe(
            RefreshCustomerOnNext(dataSource, emitter),
            RefreshCustomerOnError(dataSource, emitter)
        )
    }
}
