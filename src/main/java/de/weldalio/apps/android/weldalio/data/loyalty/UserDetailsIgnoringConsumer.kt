package de.weldalio.apps.android.weldalio.data.loyalty

import uf.d_2

object UserDetailsIgnoringConsumer : d_2<Throwable> {

    /**
     * Discards every error: nothing is logged and the context is left unchanged.
     */
    override fun accept(it: Throwable) {}
}
