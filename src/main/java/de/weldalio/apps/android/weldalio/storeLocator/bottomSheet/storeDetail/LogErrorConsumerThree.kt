package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object LogErrorConsumerThree : d_2<Throwable> {

    /**
     * Logs the error to the crash reporter and otherwise ignores it.
     */
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }

}
