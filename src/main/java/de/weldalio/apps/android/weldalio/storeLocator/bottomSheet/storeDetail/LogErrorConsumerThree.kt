/*
 * Logs any error it receives through CrashReporter.logException; its body is the same as
 * LogErrorConsumer's and LogErrorConsumerEight's.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object LogErrorConsumerThree : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }

}
