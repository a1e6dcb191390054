/*
 * Error handler for the newsletter sign-up that passes any Throwable unchanged to the emitter
 * through safeOnError, without logging it.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class RegisterForNewsletterOnError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
