/*
 * Consumes a throwable by reporting it through CrashReporter.logException; it is neither rethrown
 * nor shown to the user.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

object SubscribeErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
