package de.weldalio.apps.android.weldalio.news.lifestyle

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Singleton error consumer whose only action is logging the received throwable with
 * CrashReporter.logException.
 */
internal object ShareMenuItemErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
