package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

object SaveAllErrorHandler : d_2<Throwable> {
    override fun accept(it: Throwable) {
        // A failure here is only logged and never rethrown.
        CrashReporter.logException(it)
    }
}
