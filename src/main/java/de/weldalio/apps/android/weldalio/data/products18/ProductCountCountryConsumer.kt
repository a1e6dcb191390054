/*
 * Once the country code arrives, collects the active brand, keyword, custom and colour filters
 * from the filter map and requests the matching product count. The request subscribes on the io
 * scheduler and is observed on computation. Success and failure are both routed to the same
 * SingleEmitter through the result and request-error consumers.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

internal class ProductCountCountryConsumer(
    private val filterMap: FilterMap,
    private val repository: ProductRepository,
    private val gender: String,
    private val emitter: SingleEmitter<ProductCountResult>
) : Consumer<String> {

    override fun accept(countryCode: String) {
        val brandFilter = filterMap.brands.filter { it.active }
        // Sub-filters of all categories followed by the categories themselves
        val keywordFilter = filterMap.categories.flatMap { it.filters }
            .plus(filterMap.categories).filter { it.active }
        val customFilter = filterMap.custom.filter { it.active }
        val colorFilter = filterMap.colors.filter { it.active }
        repository.remoteDataSource.getProductCount(
            countryCode,
            gender,
            brandFilter,
            keywordFilter,
            customFilter,
            colorFilter
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe(
                ProductCountResultConsumer(filterMap, emitter),
                ProductCountRequestErrorConsumer(emitter)
            )
    }
}
