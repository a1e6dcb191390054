package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

object SubscribeErrorHandler : d_2<Throwable> {
    override fun accept(error: Throwable) {
        // The error is logged and then swallowed, so nothing is rethrown.
        CrashReporter.logException(error)
    }
}
