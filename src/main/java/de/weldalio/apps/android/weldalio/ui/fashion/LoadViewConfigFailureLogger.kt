/*
 * An RxJava error consumer that hands each throwable it receives to CrashReporter.logException.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

object LoadViewConfigFailureLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
