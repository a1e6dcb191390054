/*
 * Keeps only the ProductLike values of a likes map, in the map's iteration order. Other Like types
 * are dropped, and the map keys are discarded.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import io.reactivex.rxjava3.functions.Function

internal object Subscribe11LikesMapper : Function<Map<String, Like>, List<ProductLike>> {
    override fun apply(it: Map<String, Like>) =
            it.values.mapNotNull {
                (it as? ProductLike)
            }
}
