/*
 * Sends each error it receives to the crash reporter and does nothing else.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object SelectStoreLogConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }

}
