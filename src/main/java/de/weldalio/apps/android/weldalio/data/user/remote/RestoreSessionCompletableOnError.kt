/*
 * Error path of the session verification: errors that handleInvalidSessionToken does not take are
 * sent to CrashReporter, and the emitter fails with the original Throwable in every case.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RestoreSessionCompletableOnError(
    private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter
) :
    Consumer<Throwable> {

    override fun accept(it: Throwable) {
        if (!dataSource.handleInvalidSessionToken(it)) {
            CrashReporter.logException(it)
        }
        emitter.safeOnError(it)
    }
}
