/*
 * Error handler for the verification-email request; it forwards the Throwable to the emitter
 * through safeOnError without logging it.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ResendVerificationEmailOnError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
