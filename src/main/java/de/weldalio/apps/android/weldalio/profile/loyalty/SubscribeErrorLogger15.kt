/*
 * Error consumer that reports every Throwable it receives via CrashReporter.logException.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object SubscribeErrorLogger15 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = CrashReporter.logException(throwable)
}
