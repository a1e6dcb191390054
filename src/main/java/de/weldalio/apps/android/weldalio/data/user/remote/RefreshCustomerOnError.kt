/*
 * Error path of the customer refresh: the emitter fails with the same Throwable in both branches.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RefreshCustomerOnError(private val dataSource: CustomerDataSource, private val emitter: CompletableEmitter) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Only errors for which handleInvalidSessionToken returns false are logged to
        // CrashReporter.
        if (!dataSource.handleInvalidSessionToken(it)) {
            CrashReporter.logException(it)
        }
        emitter.safeOnError(it)
    }
}
