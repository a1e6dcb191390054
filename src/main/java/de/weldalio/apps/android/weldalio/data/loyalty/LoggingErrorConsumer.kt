/*
 * Sends each throwable it receives to CrashReporter.logException and takes no other action.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object LoggingErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
