package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import timber.log.Timber

import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands every error to Timber.Forest.e, unlike StartNextCoachmarkIgnoreErrorConsumer, which drops it.
 */
object StartNextCoachmarkErrorConsumer : Consumer<Throwable> {
    override fun accept(consumeError: Throwable) {
        Timber.Forest.e(consumeError)
    }
}
