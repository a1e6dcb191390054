/*
 * Filters a likes map down to the entries whose value is a ProductLike and returns them in a new
 * map, keeping their keys.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import io.reactivex.rxjava3.functions.Function

internal object ProductLikesFilterFunction : Function<Map<String, Like>, Map<String, Like>> {

    override fun apply(map: Map<String, Like>): Map<String, Like> {
        val localProductsMap = mutableMapOf<String, Like>()
        map.forEach { entry ->
            if (entry.value is ProductLike)
                localProductsMap[entry.key] = entry.value
        }
        return localProductsMap
    }
}
