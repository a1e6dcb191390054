package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object LoggingErrorConsumer : d_2<Throwable> {
    /**
     * Errors are only logged here; nothing is rethrown or passed on.
     */
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
