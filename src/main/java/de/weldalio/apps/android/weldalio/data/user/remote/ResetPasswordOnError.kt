package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import rf.CompletableEmitter
import uf.Consumer

/**
 * Every reset failure reaches the emitter unchanged; no crash logging happens here.
 */
internal class ResetPasswordOnError(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
