/*
 * A stateless consumer that logs any error it receives through CrashReporter.logException and does
 * nothing else.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object LogErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }

}
