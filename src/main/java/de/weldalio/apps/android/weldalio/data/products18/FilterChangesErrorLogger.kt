/*
 * Error consumer for filter-change streams that only logs the throwable to the crash reporter and
 * neither forwards nor rethrows it.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object FilterChangesErrorLogger : Consumer<Throwable> {

    override fun accept(productsThrowable: Throwable) {
        CrashReporter.logException(productsThrowable)
    }
}
