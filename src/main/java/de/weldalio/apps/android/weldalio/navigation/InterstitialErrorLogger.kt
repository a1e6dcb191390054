package de.weldalio.apps.android.weldalio.navigation

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared error consumer that passes every throwable to Timber.e.
 */
object InterstitialErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
