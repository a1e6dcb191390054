/*
 * An RxJava error consumer that logs every received throwable through CrashReporter.logException,
 * without filtering, wrapping or rethrowing it.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object SubscribeErrorLogger9 : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }

}
