package de.weldalio.apps.android.weldalio.data.user.remote

import io.reactivex.rxjava3.functions.Consumer

/**
 * Like ReloadRefreshErrorHandler: one shared instance that swallows every Throwable.
 */
internal object ReloadVerifyErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // errors are ignored
    }
}
