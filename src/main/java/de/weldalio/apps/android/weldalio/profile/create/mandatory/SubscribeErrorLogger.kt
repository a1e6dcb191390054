/*
 * Error consumer for RxJava subscriptions that hands each Throwable it receives to
 * CrashReporter.logException and does nothing more.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object SubscribeErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
