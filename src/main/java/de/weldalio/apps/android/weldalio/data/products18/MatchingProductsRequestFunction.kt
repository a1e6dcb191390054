/*
 * Maps a country code to a remote request for products matching one product variant, so the
 * request can only start once the country code is known.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class MatchingProductsRequestFunction(
    private val repository: ProductRepository,
    private val productId: String,
    private val variantId: String
) : Function<String, Single<List<Product>>> {

    override fun apply(countryCode: String): Single<List<Product>> {
        return repository.remoteDataSource.run {
            // The fourth argument is a fixed literal rather than a constructor parameter.
            getMatchingProducts(productId, variantId, countryCode, 7)
        }
    }
}
