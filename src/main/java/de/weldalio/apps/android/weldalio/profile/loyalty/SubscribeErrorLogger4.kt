/*
 * An RxJava error consumer that sends every throwable it receives straight to
 * CrashReporter.logException, with no other handling.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object SubscribeErrorLogger4 : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }

}
