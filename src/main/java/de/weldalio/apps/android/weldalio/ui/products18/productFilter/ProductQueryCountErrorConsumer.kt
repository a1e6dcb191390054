/*
 * Forwards every throwable it receives to CrashReporter.logException, with no other handling.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

private object ProductQueryCountErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        CrashReporter.logException(t)
    }
}
