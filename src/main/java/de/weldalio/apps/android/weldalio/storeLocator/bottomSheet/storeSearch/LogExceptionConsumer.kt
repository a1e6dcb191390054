/*
 * An RxJava error consumer that passes every Throwable it receives to CrashReporter.logException,
 * so it can serve as the onError handler of a subscription.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

object LogExceptionConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
