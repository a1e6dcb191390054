/*
 * An RxJava error consumer that passes each received throwable to CrashReporter.logException and
 * does nothing else.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object SubscribeErrorLogger2 : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable?.let(CrashReporter::logException)
    }

}
