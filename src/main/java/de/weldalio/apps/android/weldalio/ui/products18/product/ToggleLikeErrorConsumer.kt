package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object ToggleLikeErrorConsumer : d_2<Throwable> {
    override fun accept(it: Throwable) {
        // Like errors are only logged and never rethrown.
        CrashReporter.logException(it)
    }
}
