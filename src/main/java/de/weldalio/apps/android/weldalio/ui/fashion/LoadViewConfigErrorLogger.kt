/*
 * An RxJava Throwable consumer that forwards every error it receives to
 * CrashReporter.logException.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

object LoadViewConfigErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
