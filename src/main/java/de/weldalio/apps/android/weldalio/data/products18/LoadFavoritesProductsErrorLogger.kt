/*
 * Logs errors from loading favourite products to the crash reporter and swallows them without
 * forwarding.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal object LoadFavoritesProductsErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
    }
}
