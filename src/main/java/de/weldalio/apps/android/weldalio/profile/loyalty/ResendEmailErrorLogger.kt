package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

/**
 * Reports each error to CrashReporter only; nothing here reaches the user.
 */
internal object ResendEmailErrorLogger : d_2<Throwable> {
    override fun accept(error: Throwable) = CrashReporter.logException(error)
}
