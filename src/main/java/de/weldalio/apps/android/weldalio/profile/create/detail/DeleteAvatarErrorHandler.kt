/*
 * Consumes a throwable and discards it, without logging or rethrowing anything.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import io.reactivex.rxjava3.functions.Consumer

object DeleteAvatarErrorHandler : Consumer<Throwable> {
    // Errors are ignored.
    override fun accept(it: Throwable) {}
}
