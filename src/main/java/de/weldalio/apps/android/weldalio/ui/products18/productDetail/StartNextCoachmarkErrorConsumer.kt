package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import jl.a_2

import uf.Consumer

/**
 * Hands every error to a_2.a.b, unlike StartNextCoachmarkIgnoreErrorConsumer, which drops it.
 */
object StartNextCoachmarkErrorConsumer : Consumer<Throwable> {
    override fun accept(consumeError: Throwable) {
        a_2.a.b(consumeError)
    }
}
