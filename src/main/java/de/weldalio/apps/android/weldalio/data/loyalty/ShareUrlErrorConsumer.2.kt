package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

/**
 * Only logs the error; the loyalty context is never touched.
 */
object ShareUrlErrorConsumer : d_2<Throwable> {

    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
