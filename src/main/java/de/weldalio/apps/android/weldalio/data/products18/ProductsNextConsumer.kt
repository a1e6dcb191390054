package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnNext
import rf.n_2
import uf.d_2

/**
 * Pushes each received product list to the emitter via safeOnNext.
 */
internal class ProductsNextConsumer(
    private val emitter: n_2<List<Product>>,
) : d_2<List<Product>> {
    override fun accept(
        products: List<Product>,
    ) = emitter.safeOnNext(products)
}
