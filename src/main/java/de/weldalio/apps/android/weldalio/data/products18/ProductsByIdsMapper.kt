/*
 * Maps an emitted country code to repository.remoteDataSource.getProductsByIds. The id list is
 * captured at construction, so each instance always requests the same products and only the
 * country code varies.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ProductsByIdsMapper(
    private val repository: ProductRepository,
    private val ids: List<String>,
) : Function<String, SingleSource<List<Product>>> {
    override fun apply(
        countryCode: String,
    ) = repository.remoteDataSource.getProductsByIds(
        ids,
        countryCode,
    )
}
