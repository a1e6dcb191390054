package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object SetFilterForGenderErrorConsumer : d_2<Throwable> {
    /**
     * Gender filter errors are only logged and never rethrown.
     */
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
