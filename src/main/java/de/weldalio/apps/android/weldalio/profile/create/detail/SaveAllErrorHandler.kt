/*
 * Consumes a throwable by passing it to CrashReporter.logException, without rethrowing it or
 * telling the user.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

object SaveAllErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
