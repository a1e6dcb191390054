/*
 * Final step of a collection load: hands the enriched product items to the repository's
 * reloadProducts, together with the update timestamp captured when this consumer was built.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import io.reactivex.rxjava3.functions.Consumer

internal class LoadCollectionReloadConsumer(
    private val repository: ProductRepository,
    private val updateTimestamp: Long
) : Consumer<List<ProductItem>> {

    override fun accept(enrichedProducts: List<ProductItem>) {
        repository.reloadProducts(updateTimestamp, enrichedProducts)
    }
}
