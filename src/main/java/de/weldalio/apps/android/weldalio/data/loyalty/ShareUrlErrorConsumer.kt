/*
 * Logs every throwable it receives through CrashReporter and neither rethrows nor otherwise
 * handles it.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

object ShareUrlErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
