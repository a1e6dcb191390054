/*
 * Rx error consumer that hands every throwable it receives to CrashReporter.logException, shared
 * as one singleton.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object LikeErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
