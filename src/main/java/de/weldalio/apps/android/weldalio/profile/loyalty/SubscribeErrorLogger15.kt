package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

/**
 * Reports each throwable to CrashReporter only; nothing here reaches the user.
 */
internal object SubscribeErrorLogger15 : d_2<Throwable> {
    override fun accept(throwable: Throwable) = CrashReporter.logException(throwable)
}
