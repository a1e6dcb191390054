package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnSuccess
import rf.t_2
import uf.d_2

/**
 * Delivers the found product to the emitter via safeOnSuccess.
 */
internal class BarcodeSuccessConsumer(
    private val emitter: t_2<Product>,
) : d_2<Product> {
    override fun accept(
        product: Product,
    ) = emitter.safeOnSuccess(product)
}
