package de.weldalio.apps.android.weldalio.data.user.remote

import rf.CompletableEmitter
import uf.Consumer

internal class RestoreSessionOnError(private val dataSource: CustomerDataSource, private val emitter: CompletableEmitter) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Both flags are cleared before the error is passed on, so its handlers see false.
        dataSource.sessionVerified.set(false)
        dataSource.restoreSession.set(false)
        emitter.onError(it)
    }
}
