package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import rf.c_2
import uf.d_2

/**
 * Forwards any opt-out failure to the emitter unchanged.
 */
class OptOutEmailMarketingErrorConsumer(private val emitter: c_2) : d_2<Throwable> {

    override fun accept(throwable: Throwable) {
        safeOnError(emitter, throwable)
    }
}
