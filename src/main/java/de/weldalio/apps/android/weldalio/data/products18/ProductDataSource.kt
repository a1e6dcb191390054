/*
 * Declares product access: a stream of wrapped product results, live lookups by a list of ids or
 * by one id, a single-shot barcode lookup, and a Completable that requests more products.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductContract
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ProductDataSource {
    fun subscribeForProducts(): Observable<BehaviourSubjectResultWrapper<ProductContract.ProductsResult, ProductRepository.ResultWrapperContext>>

    fun subscribeForProducts(ids: List<String>): Observable<List<Product>>

    fun subscribeForProduct(id: String): Observable<Product>

    fun subscribeForProductByBarcode(barcode: String): Single<Product>

    fun loadMoreProducts(): Completable
}
