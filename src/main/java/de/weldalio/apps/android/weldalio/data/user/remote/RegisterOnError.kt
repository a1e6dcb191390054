/*
 * Error handler for customer registration: the Throwable goes unchanged to the emitter through
 * safeOnError and is not logged.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RegisterOnError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        emitter.safeOnError(throwable)
    }
}
