/*
 * Pushes each received product list into an ObservableEmitter<List<Product>> via safeOnNext.
 * Unlike the error path, emitting a list does not end the stream, so later lists can follow.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductsNextConsumer(
    private val emitter: ObservableEmitter<List<Product>>,
) : Consumer<List<Product>> {
    override fun accept(
        products: List<Product>,
    ) = emitter.safeOnNext(products)
}
