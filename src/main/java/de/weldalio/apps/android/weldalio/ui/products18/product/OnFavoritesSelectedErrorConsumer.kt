package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object OnFavoritesSelectedErrorConsumer : d_2<Throwable> {
    /**
     * Favorites errors are only logged and never rethrown.
     */
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
