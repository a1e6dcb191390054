package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object OnCollectionFilterSelectedErrorConsumer : d_2<Throwable> {
    /**
     * Collection filter errors are only logged and never rethrown.
     */
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
