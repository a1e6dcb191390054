/*
 * Turns loaded favourite products into a products result and publishes it on the repository's
 * serial products subject. The products are first flattened together with their likes. The current
 * products wrapper is then checked, and the load is dropped if a non-failed result with a newer
 * timestamp is already present. Otherwise a REMOTE_UPDATE wrapper at offset zero, carrying this
 * load's filter and timestamp, is emitted.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductContract
import io.reactivex.rxjava3.functions.Consumer

internal class LoadFavoritesProductsConsumer(
    private val repository: ProductRepository,
    private val productLikes: Map<String, Like>,
    private val updateTimestamp: Long,
    private val filterResult: FilterResult
) : Consumer<List<Product>> {

    override fun accept(products: List<Product>) {
        val productItems =
            repository.flattenProducts(products, productLikes)
        val wrapper = repository.products.value
        // A missing or FAILED wrapper yields no context, so it can never block this update. For
        // example, a FAILED wrapper stamped 200 still lets a load stamped 100 through.
        val context = if (wrapper != null && wrapper.status != BehaviourSubjectResultWrapper.ResultStatus.FAILED) {
            wrapper.context
        } else {
            null
        }
        // A newer successful result is already present
        if (context != null && context.timestamp > updateTimestamp) {
            return
        }
        val productsResult =
            ProductContract.ProductsResult(productItems, emptyList(), false, productItems.size, true)
        repository.serialProductsSubject.onNext(
            BehaviourSubjectResultWrapper(
                productsResult,
                ProductRepository.ResultWrapperContext(
                    filterResult,
                    0,
                    0,
                    updateTimestamp
                ),
                BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
            )
        )
    }
}
