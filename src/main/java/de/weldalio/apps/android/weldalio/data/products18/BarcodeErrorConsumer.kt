package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import rf.t_2
import uf.d_2

/**
 * Passes every failure to the emitter via safeOnError.
 */
internal class BarcodeErrorConsumer(
    private val emitter: t_2<Product>,
) : d_2<Throwable> {
    override fun accept(
        throwable: Throwable,
    ) = emitter.safeOnError(throwable)
}
