package de.weldalio.apps.android.weldalio.profile.create.detail

import uf.d_2

/**
 * Unlike a failed save of all fields, this failure never reaches CrashReporter.
 */
object SaveAvatarPathErrorHandler : d_2<Throwable> {
    // Errors are ignored.
    override fun accept(it: Throwable) {}
}
