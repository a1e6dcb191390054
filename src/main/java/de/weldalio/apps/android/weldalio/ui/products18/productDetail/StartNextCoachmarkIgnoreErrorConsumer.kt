package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import uf.Consumer

/**
 * Drops every Throwable; StartNextCoachmarkErrorConsumer is the variant that passes errors on.
 */
object StartNextCoachmarkIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(consumeError: Throwable) {
        // errors are ignored
    }
}
