/*
 * Forwards a Throwable to an ObservableEmitter<List<Product>> through safeOnError. It is the
 * error-side counterpart of ProductsNextConsumer, and both write to the same kind of emitter.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductsErrorConsumer(
    private val emitter: ObservableEmitter<List<Product>>,
) : Consumer<Throwable> {
    override fun accept(
        throwable: Throwable,
    ) = emitter.safeOnError(throwable)
}
