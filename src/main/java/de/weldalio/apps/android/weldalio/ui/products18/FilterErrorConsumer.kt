/*
 * Error handler for the filter subscription that silently ignores every error.
 */
package de.weldalio.apps.android.weldalio.ui.products18

import io.reactivex.rxjava3.functions.Consumer

object FilterErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Nothing to do here
    }
}
