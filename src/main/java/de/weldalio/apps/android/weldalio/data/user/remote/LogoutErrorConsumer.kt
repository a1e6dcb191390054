/*
 * Treats a failed logout like a successful one. The throwable is logged to CrashReporter, the
 * emitter completes instead of signalling an error, and the subject is reset to a customer that
 * holds only the country code.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

class LogoutErrorConsumer(private val emitter: CompletableEmitter, private val source: CustomerDataSource,
                          private val currentCustomer: Customer): Consumer<Throwable> {
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
        // Customer is reset even if the request fails
        emitter.safeOnComplete()
        source.customerSubject.onNext(Customer(countryCode = currentCustomer.countryCode))
    }
}
