/*
 * Logs the current customer out on the server and then resets the shared customer subject. On
 * failure, LogoutErrorConsumer logs the error and performs the same reset, so the emitter
 * completes in both cases.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter

class LogoutAction(private val source: CustomerDataSource,
                   private val sessionToken: String,
                   private val currentCustomer: Customer,
                   private val emitter: CompletableEmitter): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        val observable = source.customerService.logout(sessionToken, currentCustomer.id)
        observable.subscribe({
            // The emitter completes before the subject is reset.
            emitter.safeOnComplete()
            // Customer is only reset to empty customer containing only country code
            source.customerSubject.onNext(Customer(countryCode = currentCustomer.countryCode))
        }, LogoutErrorConsumer(emitter, source, currentCustomer))
    }
}
