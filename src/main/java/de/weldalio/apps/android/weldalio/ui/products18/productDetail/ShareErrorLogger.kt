/*
 * Passes every Throwable it receives to CrashReporter.logException and does nothing else with it.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter

import io.reactivex.rxjava3.functions.Consumer

object ShareErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        CrashReporter.logException(t)
    }
}
