package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import rf.n_2
import uf.d_2

/**
 * Passes every failure to the list emitter via safeOnError.
 */
internal class ProductsErrorConsumer(
    private val emitter: n_2<List<Product>>,
) : d_2<Throwable> {
    override fun accept(
        throwable: Throwable,
    ) = emitter.safeOnError(throwable)
}
