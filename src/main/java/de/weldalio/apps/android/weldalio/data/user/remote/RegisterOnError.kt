package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import rf.CompletableEmitter
import uf.Consumer

/**
 * Forwards registration failures unchanged to the emitter, with no logging.
 */
internal class RegisterOnError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        emitter.safeOnError(throwable)
    }
}
