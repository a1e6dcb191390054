/*
 * Maps a country code to a remote lookup of one product by the id fixed at construction, so the
 * lookup is built only after the country code arrives.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ProductByIdRequestFunction(
    private val repository: ProductRepository,
    private val id: String
) : Function<String, Single<Product>> {

    override fun apply(countryCode: String): Single<Product> {
        return repository.remoteDataSource.run {
            getProductById(id, countryCode)
        }
    }
}
