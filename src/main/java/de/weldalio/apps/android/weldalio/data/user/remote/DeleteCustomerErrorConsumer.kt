package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Every failure reaches the emitter as an error, whatever handleInvalidSessionToken returns.
 */
class DeleteCustomerErrorConsumer(private val source: CustomerDataSource, private val emitter: CompletableEmitter): Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Lets the data source handle an invalid session token before the error is reported
        if (source.handleInvalidSessionToken(it)) {
            emitter.safeOnError(it)
        } else {
            emitter.safeOnError(it)
        }
    }
}
