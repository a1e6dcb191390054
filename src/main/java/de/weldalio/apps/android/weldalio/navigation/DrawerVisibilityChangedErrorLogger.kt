/*
 * Passes every Throwable it receives straight to CrashReporter.logException, for use as an RxJava
 * error consumer.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object DrawerVisibilityChangedErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
