package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.util.CrashReporter
import rf.c_2
import uf.d_2

class LogoutErrorConsumer(private val emitter: c_2, private val source: CustomerDataSource,
                          private val currentCustomer: Customer): d_2<Throwable> {
    /**
     * The failure is logged, but the emitter still completes, so a failed logout looks like
     * success to the caller.
     */
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
        // Customer is reset even if the request fails
        safeOnComplete(emitter)
        source.customerSubject.e(Customer(countryCode = currentCustomer.countryCode))
    }
}
