/*
 * Sends each error it receives to the crash reporter and takes no other action on the map or view.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object OnLocationAvailableLogConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }

}
