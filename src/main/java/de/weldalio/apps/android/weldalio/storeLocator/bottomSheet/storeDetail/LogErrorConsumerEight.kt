package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal object LogErrorConsumerEight : d_2<Throwable> {

    /**
     * Errors end here: logged to the crash reporter, never rethrown.
     */
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }

}
