/*
 * Shared error consumer that drops every Throwable without logging or rethrowing it.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import io.reactivex.rxjava3.functions.Consumer

internal object ReloadRefreshErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // errors are ignored
    }
}
