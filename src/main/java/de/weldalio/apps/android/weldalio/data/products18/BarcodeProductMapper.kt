/*
 * Maps an emitted country code to repository.remoteDataSource.getProductByBarcode. The barcode is
 * fixed at construction, so each instance always queries the same barcode and only the country
 * code varies per call.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class BarcodeProductMapper(
    private val repository: ProductRepository,
    private val barcode: String,
) : Function<String, SingleSource<Product>> {
    override fun apply(
        countryCode: String,
    ) = repository.remoteDataSource.getProductByBarcode(
        barcode,
        countryCode,
    )
}
