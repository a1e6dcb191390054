/*
 * Hands each error it receives to CrashReporter.logException and does not rethrow it.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object ToggleLikeErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
