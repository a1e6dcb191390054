/*
 * Relays stream errors for the product-by-id Observable unchanged into its emitter through
 * safeOnError, without logging them.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductByIdStreamErrorConsumer(
    private val emitter: ObservableEmitter<Product>
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
