/*
 * Relays errors from the product-by-id request unchanged into the outer Observable's emitter
 * through safeOnError, without logging them.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductByIdErrorConsumer(
    private val emitter: ObservableEmitter<Product>
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
