package de.weldalio.apps.android.weldalio.ui.products18.product

import uf.d_2

internal object StartNextCoachmarkNoopConsumer : d_2<Throwable> {
    /**
     * Errors are dropped here, with no logging and no rethrow.
     */
    override fun accept(e: Throwable) {}
}
