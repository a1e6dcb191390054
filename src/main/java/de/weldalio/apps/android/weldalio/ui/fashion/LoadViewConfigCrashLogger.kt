/*
 * An RxJava error consumer that passes each throwable it receives to CrashReporter.logException.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

object LoadViewConfigCrashLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
