/*
 * Drops every Throwable it receives; accept has an empty body, so nothing is logged or rethrown.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import io.reactivex.rxjava3.functions.Consumer

object StartNextCoachmarkIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(consumeError: Throwable) {
        // errors are ignored
    }
}
