package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

/**
 * Passes each received error to CrashReporter.logException and does nothing else.
 */
object LogExceptionConsumer : d_2<Throwable> {
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
