package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.safeOnError
import rf.t_2
import uf.d_2

internal class AddReceiptErrorConsumer(private val emitter: t_2<*>) : d_2<Throwable> {

    /**
     * Passes the error to the emitter unchanged; it is not logged here.
     */
    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
