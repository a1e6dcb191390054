/*
 * Consumes a throwable and drops it; unlike SaveAllErrorHandler, nothing is logged.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import io.reactivex.rxjava3.functions.Consumer

object SaveAvatarPathErrorHandler : Consumer<Throwable> {
    // Errors are ignored.
    override fun accept(it: Throwable) {}
}
