package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import rf.c_2
import uf.d_2

/**
 * Every failure reaches the emitter as an error, whatever handleInvalidSessionToken returns.
 */
class DeleteCustomerErrorConsumer(private val source: CustomerDataSource, private val emitter: c_2): d_2<Throwable> {
    override fun accept(it: Throwable) {
        // Lets the data source handle an invalid session token before the error is reported
        if (source.handleInvalidSessionToken(it)) {
            safeOnError(emitter, it)
        } else {
            safeOnError(emitter, it)
        }
    }
}
