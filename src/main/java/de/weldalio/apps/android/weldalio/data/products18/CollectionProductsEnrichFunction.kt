/*
 * Enriches a list of products with the outfits of a single collection by passing the products and
 * a one-element list holding this collection's id to the repository.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CollectionProductsEnrichFunction(
    private val repository: ProductRepository,
    private val collectionId: String
) : Function<List<Product>, Single<List<ProductItem>>> {

    override fun apply(it: List<Product>): Single<List<ProductItem>> {
        return repository.enrichWithOutfits(it, listOf(collectionId))
            .onErrorReturnItem(it)
    }
}
