package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import rf.w_2
import uf.h_2

/**
 * Turns a country code into one remote request for all ids fixed at construction.
 */
internal class ProductsByIdsMapper(
    private val repository: ProductRepository,
    private val ids: List<String>,
) : h_2<String, w_2<List<Product>>> {
    override fun apply(
        countryCode: String,
    ) = repository.remoteDataSource.getProductsByIds(
        ids,
        countryCode,
    )
}
