/*
 * Passes each error it receives to CrashReporter.logException and takes no other action.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

private object CollectionCountErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
    }
}
