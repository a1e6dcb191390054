package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object StartNextCoachmarkErrorConsumer : d_2<Throwable> {
    /**
     * Coachmark errors are only logged and never rethrown.
     */
    override fun accept(consumeError: Throwable) {
        CrashReporter.logException(consumeError)
    }
}
