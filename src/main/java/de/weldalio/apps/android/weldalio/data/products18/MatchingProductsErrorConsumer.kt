/*
 * Passes errors from the matching-products request unchanged to the outer Observable's emitter
 * through safeOnError, without logging them.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class MatchingProductsErrorConsumer(
    private val emitter: ObservableEmitter<List<Product>>
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        emitter.safeOnError(it)
    }
}
