/*
 * On each connection status, turns the stored brand, category, custom, color and collection
 * selections into query parameters and runs one paged product request. The call is blocked on, and
 * its result or any exception goes to the Single emitter.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import de.weldalio.apps.android.weldalio.data.products18.ProductServiceResult
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Filter
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

internal class GetProductsConsumer(
        private val brands: List<Filter>,
        private val categories: List<Filter>,
        private val custom: List<Filter>,
        private val colors: List<ColorFilter>,
        private val collections: List<String>,
        private val dataSource: ProductRemoteDataSource,
        private val countryCode: String,
        private val offset: Int,
        private val gender: String,
        private val limit: Int,
        private val emitter: SingleEmitter<ProductServiceResult>
) : Consumer<ConnectionStatus> {

    override fun accept(connectionStatus: ConnectionStatus) {
        // An empty selection gives null, not an empty string; brands with values x and y give
        // "x,y".
        val brandParam = if (brands.isEmpty()) null else brands.joinToString(",") { it.value }
        // A main category is sent by its own value only when it has no sub-filters, otherwise its
        // sub-filters replace it, so one with sub-filters s1, s2 plus a bare m gives "s1,s2,m".
        val categoryParam = if (categories.isEmpty()) null else categories.flatMap { mainCategory ->
            when (mainCategory.filters.isEmpty()) {
                true -> listOf(mainCategory)
                false -> mainCategory.filters
            }
        }.joinToString(",") { it.value }
        // Query keys are URL-encoded as filters[name]
        val filterParam = custom.map { "filters%5B${it.name}%5D" to it.value }.toMap()
        // Colors are sent by the id inside each value.
        val colorParam = if (colors.isEmpty()) null else colors.joinToString(",") { it.value.id }
        val collectionParam = if (collections.isEmpty()) null else collections.joinToString(",")

        try {
            emitter.safeOnSuccess(dataSource.productService.getProducts(
                    offset,
                    countryCode.lowercase(Locale.ROOT),
                    gender,
                    brandParam,
                    categoryParam,
                    colorParam,
                    collectionParam,
                    limit,
                    filterParam
            ).blockingGet())
        } catch (e: Exception) {
            emitter.safeOnError(e)
        }
    }

}
