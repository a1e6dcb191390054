package de.weldalio.apps.android.weldalio.ui.products18

import uf.d_2

object FilterErrorConsumer : d_2<Throwable> {
    /**
     * Errors are dropped, so the current filters stay as they were.
     */
    override fun accept(it: Throwable) {
        // Nothing to do here
    }
}
