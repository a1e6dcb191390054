/*
 * Relays each product delivered by the product-by-id request into the outer Observable's emitter
 * through safeOnNext, unchanged.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductByIdNextConsumer(
    private val emitter: ObservableEmitter<Product>
) : Consumer<Product> {

    override fun accept(product: Product) {
        emitter.safeOnNext(product)
    }
}
