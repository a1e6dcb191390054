/*
 * Forwards each list of matching products from the inner request to the outer Observable's emitter
 * through safeOnNext, unchanged.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class MatchingProductsNextConsumer(
    private val emitter: ObservableEmitter<List<Product>>
) : Consumer<List<Product>> {

    override fun accept(products: List<Product>) {
        emitter.safeOnNext(products)
    }
}
