package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import rf.CompletableEmitter
import uf.Consumer

/**
 * Hands the failure to the emitter unchanged; nothing is logged here.
 */
internal class ResendVerificationEmailOnError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
