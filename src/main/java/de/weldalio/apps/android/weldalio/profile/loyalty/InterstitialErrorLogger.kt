/*
 * Error consumer for RxJava subscriptions that passes every Throwable it receives to
 * CrashReporter.logException.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object InterstitialErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) = CrashReporter.logException(error)
}
