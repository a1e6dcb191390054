/*
 * When a session restore fails, both flags are cleared before the emitter fails, so they already
 * read false when the error is delivered.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RestoreSessionOnError(private val dataSource: CustomerDataSource, private val emitter: CompletableEmitter) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        dataSource.sessionVerified.set(false)
        dataSource.restoreSession.set(false)
        emitter.onError(it)
    }
}
