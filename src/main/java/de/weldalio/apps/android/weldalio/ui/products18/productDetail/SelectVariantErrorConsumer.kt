/*
 * Discards every Throwable passed to accept, leaving no log entry and no rethrow.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import io.reactivex.rxjava3.functions.Consumer

object SelectVariantErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // errors are ignored
    }
}
