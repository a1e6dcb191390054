/*
 * Maps a list of product likes to its size, so an empty list gives zero.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import io.reactivex.rxjava3.functions.Function

private object LikedProductsCountMapper : Function<List<ProductLike>, Int> {
    override fun apply(list: List<ProductLike>): Int = list.size
}
