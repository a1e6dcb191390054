/*
 * Keeps only the values of a like map that are ProductLike instances and drops the keys. An empty
 * map, or one without product likes, gives an empty list.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import io.reactivex.rxjava3.functions.Function

private object LikedProductsMapper : Function<Map<String, Like>, List<ProductLike>> {
    override fun apply(map: Map<String, Like>): List<ProductLike> {
        return map.values.filterIsInstance<ProductLike>()
    }
}
