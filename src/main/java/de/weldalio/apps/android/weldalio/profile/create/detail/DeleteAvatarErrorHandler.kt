package de.weldalio.apps.android.weldalio.profile.create.detail

import uf.d_2

/**
 * A failed avatar deletion is neither logged nor rethrown by this handler.
 */
object DeleteAvatarErrorHandler : d_2<Throwable> {
    // Errors are ignored.
    override fun accept(it: Throwable) {}
}
