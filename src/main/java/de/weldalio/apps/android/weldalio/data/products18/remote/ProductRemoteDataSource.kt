/*
 * Wraps ProductService requests in RxJava Singles that wait until the connection monitor reports a
 * connected status, then make the request on an IO thread. Every method subscribes to
 * connectionMonitor events, keeps only connected ones, and takes the first. It then calls
 * productService with the country code lowercased, blocks on the result, and passes the value or
 * error through safeOnSuccess or safeOnError. The inner subscription is registered with
 * setDisposable, so disposing the returned Single also cancels a pending wait for connectivity.
 * Filter lists are joined into comma-separated strings, or null when empty, before they reach the
 * service.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import de.weldalio.apps.android.weldalio.data.products18.ProductServiceResult
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Filter
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Holds no state besides the service and the connection monitor, so several requests can be in
 * flight at once, each with its own subscription to connection events.
 */
class ProductRemoteDataSource(
    val productService: ProductService,
    private val connectionMonitor: ConnectionMonitor
) {
    /**
     * If no connected status ever arrives, the returned Single never emits. A country code such as
     * "DE" is sent as "de".
     */
    fun getProductById(
        id: String,
        countryCode: String
    ): Single<Product> =
        Single.create { emitter: SingleEmitter<Product> ->
            // Wait for the first connected status before calling the service
            emitter.setDisposable(connectionMonitor.subscribeForEvents()
                .filter(ConnectionStatus::connected)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    try {
                        // blockingGet runs on the io scheduler thread inside the connection
                        // subscriber, and any exception it throws is caught below and turned into
                        // an error on the emitter.
                        val result = productService.getProductById(id, countryCode.lowercase()).blockingGet()
                        emitter.safeOnSuccess(result)
                    } catch (t: Exception) {
                        emitter.safeOnError(t)
                    }
                })
        }

    fun getMatchingProducts(
        productId: String,
        variantId: String,
        countryCode: String,
        limit: Int
    ): Single<List<Product>> =
        Single.create { emitter: SingleEmitter<List<Product>> ->
            emitter.setDisposable(connectionMonitor.subscribeForEvents()
                .filter(ConnectionStatus::connected)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    try {
                        val response = productService.getMatchingProducts(productId, variantId, countryCode.lowercase(), limit).blockingGet()

                        emitter.safeOnSuccess(response)
                    } catch (e: NoSuchElementException) {
                        emitter.safeOnSuccess(listOf())
                        CrashReporter.logException(e)
                    } catch (t: Exception) {
                        emitter.safeOnError(t)
                    }
                })
        }

    fun getProductByBarcode(
        barcode: String,
        countryCode: String
    ): Single<Product> =
        Single.create { emitter: SingleEmitter<Product> ->
            emitter.setDisposable(connectionMonitor.subscribeForEvents()
                .filter(ConnectionStatus::connected)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    try {
                        val response = productService.getProductByBarcode(barcode, countryCode.lowercase()).blockingGet()

                        emitter.safeOnSuccess(response)
                    } catch (t: Exception) {
                        emitter.safeOnError(t)
                    }
                })
        }

    fun getProductsByIds(
        ids: List<String>,
        countryCode: String
    ): Single<List<Product>> {
        // An empty id list succeeds at once with an empty list. It does not wait for connectivity
        // or call the service.
        return Single.create { emitter: SingleEmitter<List<Product>> ->
            if (ids.isEmpty()) {
                emitter.safeOnSuccess(listOf())
                return@create
            }

            emitter.setDisposable(connectionMonitor.subscribeForEvents()
                .filter(ConnectionStatus::connected)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    // Query keys carry URL-encoded brackets
                    val params = HashMap<String, String>(
                        mapOf(
                            "options%5Bfilter.mode%5D" to "loose",
                            "options%5Bpage.limit%5D" to "512"
                        )
                    )
                    // Each id gets its own indexed tag key next to the two fixed options. For
                    // example, ids ["a","b"] add options%5Btags%5D%5B0%5D=a and
                    // options%5Btags%5D%5B1%5D=b. The page limit stays at 512 whatever the number
                    // of ids.
                    ids.forEachIndexed { index, productId ->
                        val key = "options%5Btags%5D%5B$index%5D"
                        params[key] = productId
                    }

                    try {
                        val products = productService.getProductsByIds(
                            countryCode = countryCode.lowercase(),
                            tagIds = params
                        ).blockingGet()

                        emitter.safeOnSuccess(products)
                    } catch (t: Exception) {
                        emitter.safeOnError(t)
                    }
                })
        }
    }

    /**
     * The offset is passed to the service as skip, and limit caps the page size. gender may be
     * null, unlike in getProductCount.
     */
    fun getProducts(
        offset: Int,
        countryCode: String,
        gender: String?,
        brands: List<Filter>,
        categories: List<Filter>,
        custom: List<Filter>,
        colors: List<ColorFilter>,
        collections: List<String>,
        limit: Int
    ): Single<ProductServiceResult> = Single.create { emitter: SingleEmitter<ProductServiceResult> ->
        emitter.setDisposable(connectionMonitor.subscribeForEvents()
            .filter(ConnectionStatus::connected)
            .take(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                // An empty filter list becomes null rather than an empty joined string. Brands
                // with values "x" and "y" give "x,y".
                val brandsAsString = if (brands.isEmpty()) null else brands.joinToString(separator = ",") { it.value }
                // A category with sub-filters is replaced by its sub-filters
                val categoriesAsString = if (categories.isEmpty()) null else categories.flatMap { if (it.filters.isEmpty()) listOf(it) else it.filters }.joinToString(separator = ",") { it.value }
                // LinkedHashMap keeps custom filters in input order. A Filter named "size" with
                // value "42" becomes the key "filters%5Bsize%5D" with value "42". If two filters
                // share a name, the later value replaces the earlier one.
                val customFilter = LinkedHashMap<String, String>()
                custom.forEach { customFilter["filters%5B${it.name}%5D"] = it.value }
                // Colors are identified by the id of their value, not by a value string like the
                // other filters.
                val colorsAsString = if (colors.isEmpty()) null else colors.joinToString(separator = ",") { it.value.id }
                // Collections are already plain strings, so they are joined directly with no
                // mapping.
                val collectionsAsString = if (collections.isEmpty()) null else collections.joinToString(separator = ",")

                try {
                    val result = productService.getProducts(
                        country = countryCode.lowercase(),
                        skip = offset,
                        gender = gender,
                        brand = brandsAsString,
                        category = categoriesAsString,
                        color = colorsAsString,
                        limit = limit,
                        custom = customFilter,
                        collections = collectionsAsString
                    ).blockingGet()
                    emitter.safeOnSuccess(result)
                } catch (error: Throwable) {
                    emitter.safeOnError(error)
                }
            })
    }

    /**
     * Builds the same brand, category, custom and color parameters as getProducts. It sends no
     * offset, limit or collections, and gender is required.
     */
    fun getProductCount(
        countryCode: String,
        gender: String,
        brands: List<Filter>,
        categories: List<Filter>,
        custom: List<Filter>,
        colors: List<ColorFilter>
    ): Single<ProductServiceResult> = Single.create { emitter ->
        emitter.setDisposable(connectionMonitor.subscribeForEvents()
                .filter(ConnectionStatus::connected)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    // Worked example of the category expansion below: category A has no
                    // sub-filters and value "a", and category B has sub-filters with values "b1"
                    // and "b2". Together they give "a,b1,b2".
                    val brandsAsString = if (brands.isEmpty()) null else brands.joinToString(separator = ",") { it.value }
                    // A category with sub-filters is replaced by its sub-filters
                    val categoriesAsString = if (categories.isEmpty()) null else categories.flatMap { if (it.filters.isEmpty()) listOf(it) else it.filters }.joinToString(separator = ",") { it.value }
                    val customFilter = LinkedHashMap<String, String>()
                    custom.forEach { customFilter["filters%5B${it.name}%5D"] = it.value }
                    val colorsAsString = if (colors.isEmpty()) null else colors.joinToString(separator = ",") { it.value.id }

                    try {
                        val productCount = productService.getProductCount(
                            country = countryCode.lowercase(),
                            brand = brandsAsString,
                            category = categoriesAsString,
                            color = colorsAsString,
                            custom = customFilter,
                            gender = gender
                        ).blockingGet()
                        // Delivers a ProductServiceResult, the same type getProducts returns, so
                        // callers read the count from that result.
                        emitter.safeOnSuccess(productCount)
                    } catch (error: Throwable) {
                        emitter.safeOnError(error)
                    }
                })
    }

}
