/*
 * Builds one mixed list of outfits and products and delivers it through a Single emitter. The
 * outfits of all collections are flattened into one queue in their original order. While walking
 * the products, an outfit is taken from the front of the queue at selected positions and added
 * before the product itself. The finished list is emitted once.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class EnrichWithOutfitsCollectionsConsumer(
    private val products: List<Product>,
    private val emitter: SingleEmitter<List<ProductItem>>
) : Consumer<List<Collection>> {

    override fun accept(collections: List<Collection>) {
        val result = mutableListOf<ProductItem>()
        val queue = collections.flatMap { it.outfits }.toMutableList()
        // Interleave the next outfit before each relevant product, never before the last one
        products.forEachIndexed { index, product ->
            if (isRelevantIndex(products, index) && index != products.lastIndex) {
                // With an empty queue nothing is inserted, but the product below is still added.
                queue.firstOrNull()?.also {
                    result.add(queue.removeAt(0))
                }
            }
            result.add(product)
        }
        emitter.safeOnSuccess(result)
    }

    companion object {
        private fun isRelevantIndex(
            products: List<Product>,
            index: Int
        ): Boolean {
            // Index 0 always qualifies, and multiples of 6 qualify only with six or more products.
            // For example, with 13 products the qualifying indices are 0, 6 and 12. Index 12 is
            // the last index, so outfits go before 0 and 6 only. A single product gets no outfit
            // at all.
            return index == 0 || products.size >= 6 && index % 6 == 0
        }
    }
}
