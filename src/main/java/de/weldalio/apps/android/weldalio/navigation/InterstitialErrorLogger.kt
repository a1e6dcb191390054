package de.weldalio.apps.android.weldalio.navigation

import jl.a_2
import uf.d_2

/**
 * Shared error consumer that passes every throwable to a_2.a.b.
 */
object InterstitialErrorLogger : d_2<Throwable> {
    override fun accept(error: Throwable) {
        a_2.a.b(error)
    }
}
