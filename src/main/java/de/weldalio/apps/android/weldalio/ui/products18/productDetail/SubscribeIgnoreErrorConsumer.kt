/*
 * Discards every Throwable given to accept, with no logging and no rethrow.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import io.reactivex.rxjava3.functions.Consumer

object SubscribeIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // errors are ignored
    }
}
