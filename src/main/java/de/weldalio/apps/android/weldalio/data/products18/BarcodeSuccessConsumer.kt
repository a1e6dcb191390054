/*
 * Hands each Product it receives to a SingleEmitter<Product> via safeOnSuccess. Together with
 * BarcodeErrorConsumer, it lets one subscription feed both outcomes into the same emitter.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class BarcodeSuccessConsumer(
    private val emitter: SingleEmitter<Product>,
) : Consumer<Product> {
    override fun accept(
        product: Product,
    ) = emitter.safeOnSuccess(product)
}
