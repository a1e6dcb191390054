/*
 * Turns the service response into a product count result and emits it once through safeOnSuccess.
 * Only the total count is read from the response.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ProductCountResultConsumer(
    private val filterMap: FilterMap,
    private val emitter: SingleEmitter<ProductCountResult>
) : Consumer<ProductServiceResult> {

    override fun accept(result: ProductServiceResult) {
        // The filter map that produced the request is paired with the count, so callers get both
        // together.
        val productCountResult = ProductCountResult(
            result.totalCount,
            filterMap
        )
        emitter.safeOnSuccess(productCountResult)
    }
}
