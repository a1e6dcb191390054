/*
 * Receives failures of the remote count request and passes the same throwable to the product-count
 * emitter through safeOnError.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductCountRequestErrorConsumer(
    private val emitter: SingleEmitter<ProductCountResult>
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        emitter.safeOnError(throwable)
    }
}
