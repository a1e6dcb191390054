package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import rf.w_2
import uf.h_2

/**
 * Turns a country code into the remote lookup for the barcode fixed at construction.
 */
internal class BarcodeProductMapper(
    private val repository: ProductRepository,
    private val barcode: String,
) : h_2<String, w_2<Product>> {
    override fun apply(
        countryCode: String,
    ) = repository.remoteDataSource.getProductByBarcode(
        barcode,
        countryCode,
    )
}
