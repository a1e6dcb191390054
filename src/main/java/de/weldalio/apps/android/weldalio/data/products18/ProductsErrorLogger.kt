package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

/**
 * Only records the failure with CrashReporter; nothing is emitted downstream.
 */
internal object ProductsErrorLogger : d_2<Throwable> {
    override fun accept(
        throwable: Throwable,
    ) = CrashReporter.logException(
        throwable,
    )
}
