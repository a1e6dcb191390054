package de.weldalio.apps.android.weldalio.data.config

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error callback of the config subject subscriptions made for getConfigPropertyByNameObservable:
 * like the `{ }` there, an error of the config stream itself is ignored (read errors of a single
 * property are delivered on the property's own emitter).
 */
object ConfigPropertyErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
