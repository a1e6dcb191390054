package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

/**
 * Reports the error to CrashReporter and does not rethrow it.
 */
internal object SubscribeErrorLogger5 : d_2<Throwable> {

    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
