package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Only logs the error; the loyalty context is never touched.
 */
object ShareUrlErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
