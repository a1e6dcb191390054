/*
 * Swallows every Throwable it receives: accept does nothing, so the error is neither logged nor
 * rethrown.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import io.reactivex.rxjava3.functions.Consumer

object ProductDetailPresenterLikeActionButtonPressedErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // errors are ignored
    }
}
