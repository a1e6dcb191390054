package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import rf.t_2
import uf.d_2

/**
 * Forwards any channel loading failure to the emitter unchanged.
 */
class LoadChannelsErrorConsumer(private val emitter: t_2<List<Any>>) : d_2<Throwable> {

    override fun accept(it: Throwable) {
        safeOnError(emitter, it)
    }
}
