/*
 * Passes each error it receives to CrashReporter.logException, and nothing is rethrown to the
 * caller.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object StartNextCoachmarkErrorConsumer : Consumer<Throwable> {
    override fun accept(consumeError: Throwable) {
        CrashReporter.logException(consumeError)
    }
}
