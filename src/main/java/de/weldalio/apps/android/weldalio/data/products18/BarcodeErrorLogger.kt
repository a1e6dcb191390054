/*
 * Stateless object that sends every Throwable it receives to CrashReporter.logException and does
 * nothing else, so one instance can serve any number of subscriptions.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object BarcodeErrorLogger : Consumer<Throwable> {
    override fun accept(
        throwable: Throwable,
    ) = CrashReporter.logException(
        throwable,
    )
}
