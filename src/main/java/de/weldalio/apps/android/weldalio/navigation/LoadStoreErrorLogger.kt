/*
 * Sends each received Throwable to CrashReporter.logException and does nothing else with it.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object LoadStoreErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
