/*
 * Logs the error to CrashReporter, then rethrows it wrapped in IllegalStateException, so it is not
 * swallowed after logging.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object Subscribe4ErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
        throw IllegalStateException(it)
    }
}
