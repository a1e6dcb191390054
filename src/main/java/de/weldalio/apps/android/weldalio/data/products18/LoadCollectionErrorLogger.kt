/*
 * Logs errors from loading a collection to the crash reporter and does nothing else with them.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object LoadCollectionErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
