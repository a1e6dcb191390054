package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

/**
 * Only logs the error; nothing is rethrown or passed on.
 */
internal object LogErrorConsumer : d_2<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }

}
