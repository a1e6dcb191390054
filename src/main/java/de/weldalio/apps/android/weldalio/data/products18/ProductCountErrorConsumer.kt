/*
 * Error consumer for the product-count Single: forwards the throwable unchanged to its emitter
 * through safeOnError.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductCountErrorConsumer(
    private val emitter: SingleEmitter<ProductCountResult>
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        emitter.safeOnError(throwable)
    }
}
