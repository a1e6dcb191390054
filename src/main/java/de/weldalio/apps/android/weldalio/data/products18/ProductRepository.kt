/*
 * Keeps one shared, replayed stream of product-list results and fills it from whichever source the
 * current filter selects: paged remote search, a single collection, or the user's liked products.
 * subscribeForProducts starts listening to filter changes. Each usable filter goes through
 * updateWithFilterResult, which either goes to loadFavorites or looks up the customer's country
 * code and then calls updateProducts or loadCollection. Every load stamps its emissions with a
 * timestamp in ResultWrapperContext and disposes the earlier request's disposables, so newer
 * results replace stale ones and late stale responses are dropped. loadMoreProducts continues from
 * the nextOffset of the latest emission. The remaining methods are one-off lookups that resolve
 * the country code first and then query the remote data source.
 */
package de.weldalio.apps.android.weldalio.data.products18

import android.annotation.SuppressLint
import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductRemoteDataSource
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductContract.ProductsResult
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ProductRepository(
    val remoteDataSource: ProductRemoteDataSource,
    private val productFilterRepository: ProductFilterRepository,
    private val customerRepository: CustomerRepository,
    private val likeRepository: LikeRepository,
    private val collectionRepository: CollectionRepository
) : ProductDataSource {

    /**
     * Replays its latest wrapper to each new subscriber. products.value is also read as the
     * current state for paging, staleness checks and retries, so those decisions all go by the
     * last emission.
     */
    internal val products =
        BehaviorSubject.create<BehaviourSubjectResultWrapper<ProductsResult, ResultWrapperContext>>()

    /**
     * Emissions all go through the serialized subject. Reads use the underlying subject's value.
     */
    internal val serialProductsSubject = products.toSerialized()

    /**
     * Set when a country lookup triggers a load; loadMoreProducts needs it for non-favorite paging
     * and does nothing while it is null. The subscription callbacks that change this and the other
     * mutable fields are observed on the Android main thread.
     */
    private var currentCountryCode: String? = null
    /**
     * Last filter from the filter stream that was neither FAILED nor FETCHING. loadMoreProducts
     * and refreshOnFailed reuse it, and both do nothing while it is null.
     */
    private var currentFilter: FilterResult? = null

    /**
     * Kept so observeFilterChanges can tell whether the filter stream is still subscribed.
     */
    private var filterDisposable: Disposable? = null
    private var collectionDisposable: Disposable? = null
    /**
     * Holds either the paged search request or, in loadFavorites, the likes subscription. Starting
     * any product or collection load therefore cancels a pending favorites lookup, and the
     * reverse.
     */
    private var productDisposable: Disposable? = null
    private var countryDisposable: Disposable? = null
    private var enrichDisposable: Disposable? = null
    private var favoritesDisposable: Disposable? = null

    /**
     * Emits the product for the id once the customer's country code is known. Errors are forwarded
     * both from doOnError and from the error callback, and tryOnError ignores the second one.
     * Disposing the returned Observable disposes the inner chain through setDisposable.
     */
    override fun subscribeForProduct(id: String): Observable<Product> {
        return Observable.create { emitter ->
            emitter.setDisposable(customerRepository.loadCustomerCountryCode()
                .subscribeOn(Schedulers.io())
                .flatMapSingle { countryCode ->
                    remoteDataSource
                        .getProductById(id, countryCode)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error ->
                    emitter.tryOnError(error)
                }
                .subscribe({ product ->
                    emitter.safeOnNext(product)
                }, { error ->
                    CrashReporter.logException(error)
                    emitter.tryOnError(error)
                }))
        }
    }

    /**
     * Loads one collection and shows the products of its outfits as a single complete page, then
     * replaces that list with a deduplicated, outfit-enriched one. With zero or several collection
     * ids it cancels the earlier loads and returns without emitting, so the subject keeps its
     * previous value.
     */
    private fun loadCollection(
        filterResult: FilterResult,
        updateTimestamp: Long,
        isFirstPage: Boolean,
        fetchResultWrapper: BehaviourSubjectResultWrapper<ProductsResult, ResultWrapperContext>,
        offset: Int
    ) {
        collectionDisposable?.dispose()
        enrichDisposable?.dispose()
        productDisposable?.dispose()
        if (filterResult.collections.size != 1) {
            return
        }
        val collectionId = filterResult.collections.first()
        // Finds the active filter entry for this collection by converting its value with toInt()
        // and back to a string, then comparing that with the id string.
        val collectionFilter = filterResult.activeFilterMap.collections.find { collection ->
            collection.value.toInt().toString() == collectionId
        }
        collectionDisposable = collectionRepository
            .fetchCollectionsByIds(
                listOf(collectionId)
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ collections ->
                val collectionsResult = collections.map { collection ->
                    if (collection.id == collectionFilter?.value.toString()) {
                        // The matching collection takes the filter's name; when that name is null,
                        // the collection's displayName is used.
                        return@map collection.copy(name = collectionFilter?.name ?: collection.displayName)
                    }
                    return@map collection
                }
                val outfits = collectionsResult.flatMap { collection ->
                    collection.outfits
                }
                val productsWithVariants = outfits.flatMap { outfit ->
                    outfit.products
                }
                // Outfit entries whose product is null are skipped.
                val products = productsWithVariants.mapNotNull { product ->
                    product.product
                }.toList()
                // Positional arguments: hasNextPage is false and isFirstPage is true, since the
                // whole collection arrives at once, and totalItems is the product count.
                val result = ProductsResult(
                    products,
                    collectionsResult,
                    false,
                    products.size,
                    true
                )
                // The context carries offsets 0 and 0. The updateTimestamp recorded here is what
                // reloadProducts later checks before applying the enriched list.
                serialProductsSubject.onNext(
                    BehaviourSubjectResultWrapper(
                        result,
                        ResultWrapperContext(filterResult, 0, 0, updateTimestamp),
                        BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
                    )
                )
                enrichDisposable?.dispose()
                // Enrichment errors go to an empty handler, so the plain list already emitted
                // stays as the result.
                enrichDisposable = ensureDistinctProductVariants(products)
                    .flatMap { enrichedProducts ->
                        enrichWithOutfits(enrichedProducts, listOf(collectionId))
                    }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ enrichedProducts ->
                        reloadProducts(updateTimestamp, enrichedProducts)
                    }, {})
            }, { throwable ->
                CrashReporter.logException(throwable)
                // On failure the previous value is re-emitted as FAILED; for a first page the
                // value built in updateProducts is null, so null is emitted. offset and nextOffset
                // are both the failed offset, so a later loadMoreProducts asks for the same page
                // again.
                serialProductsSubject.onNext(
                    BehaviourSubjectResultWrapper(
                        if (!isFirstPage) fetchResultWrapper.value else fetchResultWrapper.value?.copy(
                            isFirstPage = true
                        ),
                        ResultWrapperContext(
                            filterResult,
                            offset,
                            offset,
                            updateTimestamp,
                            throwable
                        ),
                        BehaviourSubjectResultWrapper.ResultStatus.FAILED
                    )
                )
            })
    }

    /**
     * Keeps products in input order but drops any product that shares a variant with one already
     * kept. Variants match only when both id and productId are equal. Example: A has variant
     * (v1,p1), B has (v1,p1) and (v2,p1), C has (v1,p2); A and C are kept and B is dropped.
     * Products with no variants are always kept. The result is emitted synchronously.
     */
    private fun ensureDistinctProductVariants(products: List<Product>) =
        Single.create<List<Product>> { emitter ->
            val productVariantList = products.toList()
                .fold(mutableListOf<Product>()) { iteratedProductList: MutableList<Product>, productToAdd: Product ->
                    val productVariantsIterated = mutableListOf<ProductVariant>().apply {
                        // The list of kept variants is rebuilt from scratch for each product being
                        // checked.
                        iteratedProductList.forEach { iteratedProduct ->
                            addAll(iteratedProduct.variants)
                        }
                    }
                    val productVariantToAdd = productToAdd.variants
                    if (productVariantToAdd.isEmpty()) {
                        iteratedProductList.add(productToAdd)
                        return@fold iteratedProductList
                    }
                    val isAllVariantsUnique = productVariantToAdd.all { productVariantCheckAgainst ->
                        val isVariantUnique =
                            productVariantsIterated.all { iteratedProductVariant ->
                                iteratedProductVariant.id != productVariantCheckAgainst.id
                                        || iteratedProductVariant.productId != productVariantCheckAgainst.productId
                            }
                        return@all isVariantUnique
                    }
                    if (isAllVariantsUnique) {
                        iteratedProductList.add(productToAdd)
                    }
                    iteratedProductList
                }
            emitter.safeOnSuccess(productVariantList)
        }

    /**
     * Unpacks the products into one product per liked variant, with that variant listed first
     */
    fun flattenProducts(
        products: List<Product>,
        productLikes: Map<String, Like>
    ): List<Product> = products.fold(mutableListOf<Product>()) { flattendProducts, product ->
        val variants = product.variants
        // A variant counts as liked when its uniqueIdentifier is a key of productLikes. A product
        // with no liked variant is left out, and one with two liked variants appears twice.
        // Example: variants [a, b, c] with b and c liked gives [b, a, c] and [c, a, b].
        val likedVariants = product.variants.filter { variant ->
            productLikes.any { productLike ->
                productLike.key == variant.uniqueIdentifier
            }
        }
        val productsWithSingleVariant = likedVariants.map { likedVariant ->
            product.copy(variants = listOf(likedVariant) + variants.filterNot { variant ->
                variant == likedVariant
            })
        }
        flattendProducts.addAll(productsWithSingleVariant)
        flattendProducts
    }

    /**
     * Enrichment runs only with at least two products and at least one collection id; otherwise
     * the list is emitted unchanged. Errors from the collection fetch are passed to the emitter.
     */
    fun enrichWithOutfits(
        enrichableProducts: List<Product>,
        collections: List<String>
    ): Single<List<ProductItem>> {
        return Single.create<List<ProductItem>> { emitter ->
            val isEnrichable =
                enrichableProducts.size >= 2 && collections.isNotEmpty()
            if (isEnrichable) {
                collectionRepository.fetchCollectionsByIds(collections)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // The collections' outfits are interleaved with the products.
                    .subscribe(EnrichWithOutfitsCollectionsConsumer(enrichableProducts, emitter), { error ->
                        emitter.tryOnError(error)
                    })
            } else {
                emitter.safeOnSuccess(enrichableProducts)
            }
        }
    }


    /**
     * Unlike subscribeForProduct, errors reach the Single only through doOnError; the error
     * callback just logs them.
     */
    override fun subscribeForProductByBarcode(barcode: String): Single<Product> {
        return Single.create { emitter ->
            emitter.setDisposable(customerRepository.loadCustomerCountryCode()
                .subscribeOn(Schedulers.io())
                .flatMapSingle { countryCode ->
                    remoteDataSource
                        .getProductByBarcode(barcode, countryCode)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error ->
                    emitter.tryOnError(error)
                }
                .subscribe({ product ->
                    emitter.safeOnSuccess(product)
                }, { error ->
                    CrashReporter.logException(error)
                }))
        }
    }

    /**
     * Passes each product list returned for the ids straight through. loadFavorites uses this to
     * fetch liked products. As with the barcode lookup, doOnError forwards failures and the error
     * callback only logs.
     */
    override fun subscribeForProducts(ids: List<String>): Observable<List<Product>> {
        return Observable.create { emitter ->
            emitter.setDisposable(customerRepository.loadCustomerCountryCode()
                .subscribeOn(Schedulers.io())
                .flatMapSingle { countryCode ->
                    remoteDataSource.getProductsByIds(ids = ids, countryCode = countryCode)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error ->
                    emitter.tryOnError(error)
                }
                .subscribe({ productContractResult ->
                    emitter.safeOnNext(productContractResult)
                }, { thr ->
                    CrashReporter.logException(thr)
                }))
        }
    }

    /**
     * Completes at once; the page itself arrives later through the products subject. Favorites
     * have no paging and are reloaded whole. Nothing loads when no filter has been seen yet, or,
     * for non-favorites, when no country code has been seen yet.
     */
    override fun loadMoreProducts(): Completable {
        return Completable.create { emitter ->
            currentFilter?.let { currentFilter ->
                val nextPage = products.value?.context?.nextOffset ?: 0
                if (currentFilter.contentType == FilterResult.ContentType.FAVORITES) {
                    loadFavorites(currentFilter)
                } else {
                    currentCountryCode?.also { currentCountryCode ->
                        updateProducts(currentFilter, nextPage, currentCountryCode)
                    }
                }
            }
            emitter.safeOnComplete()
        }
    }

    private fun observeFilterChanges() {
        // Subscribes to the filter stream only once; after that subscription has been disposed,
        // the next call subscribes again.
        if (filterDisposable?.isDisposed?.not() == true) {
            return
        }
        filterDisposable = productFilterRepository.subscribeForFilterResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ filterResultWrapper ->
                when (filterResultWrapper.status) {
                    // Intermediate and failed filter states are ignored, so the last good filter
                    // and its results stay active.
                    BehaviourSubjectResultWrapper.ResultStatus.FAILED,
                    BehaviourSubjectResultWrapper.ResultStatus.FETCHING -> Unit // Do nothing
                    else -> filterResultWrapper.value?.also { filterResult ->
                        this.currentFilter = filterResult
                        updateWithFilterResult(filterResult)
                    }
                }
            }, {
                CrashReporter.logException(it)
            })
    }

    /**
     * Order matters: the filter stream is started first, then a retry is issued if the last result
     * failed. The raw subject is returned, so the subscriber immediately receives the latest
     * wrapper.
     */
    override fun subscribeForProducts(): Observable<BehaviourSubjectResultWrapper<ProductsResult, ResultWrapperContext>> {
        observeFilterChanges()
        refreshOnFailed()
        return products
    }

    /**
     * Retries only when the latest emission is FAILED and carries an error, and it reuses the last
     * accepted filter.
     */
    private fun refreshOnFailed() {
        val productsResult = products.value ?: return
        if (productsResult.status == BehaviourSubjectResultWrapper.ResultStatus.FAILED
            && productsResult.context?.error != null
        ) {
            currentFilter?.also(::updateWithFilterResult)
        }
    }

    private fun updateWithFilterResult(filterResult: FilterResult) {
        // This flag is captured by the country-code callback. The first code after a filter change
        // always triggers a load; later codes trigger one only when the country differs from
        // currentCountryCode.
        var filterChanged = true
        if (filterResult.contentType == FilterResult.ContentType.FAVORITES) {
            // Favorites do not depend on the country lookup, so any pending lookup is cancelled;
            // loadFavorites disposes the other requests itself.
            countryDisposable?.dispose()
            loadFavorites(filterResult)
            return
        }
        countryDisposable?.dispose()
        favoritesDisposable?.dispose()
        countryDisposable = customerRepository.loadCustomerCountryCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countryCode ->
                if (countryCode != currentCountryCode || filterChanged) {
                    filterChanged = false
                    currentCountryCode = countryCode
                    updateProducts(
                        filterResult = filterResult,
                        countryCode = countryCode,
                        isCollection = filterResult.contentType == FilterResult.ContentType.COLLECTION
                    )
                }
            }, { throwable: Throwable ->
                CrashReporter.logException(throwable)
                // A failed country lookup emits FAILED with no value and with the error, which
                // lets refreshOnFailed retry when products are next subscribed.
                serialProductsSubject.onNext(
                    BehaviourSubjectResultWrapper(
                        null,
                        ResultWrapperContext(
                            filterResult,
                            offset = 0,
                            nextOffset = 0,
                            timestamp = System.currentTimeMillis(),
                            error = throwable
                        ),
                        BehaviourSubjectResultWrapper.ResultStatus.FAILED
                    )
                )
            })
    }

    /**
     * Resolves liked products in two steps. First, the likes are mapped by
     * ProductLikesFilterFunction and their product ids collected; the cast needs every remaining
     * value to be a ProductLike, and null ids are skipped. Second, subscribeForProducts(ids)
     * fetches the products, and LoadFavoritesProductsConsumer receives them together with the
     * repository, the likes, this call's timestamp and the filter. Each call cancels the product,
     * collection and favorites requests already in flight.
     */
    @SuppressLint("CheckResult")
    private fun loadFavorites(filterResult: FilterResult) {
        val updateTimestamp = System.currentTimeMillis()
        collectionDisposable?.dispose()
        productDisposable?.dispose()
        favoritesDisposable?.dispose()
        productDisposable = likeRepository.getLikes().map(ProductLikesFilterFunction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ productLikes ->
                val productIdsFromLikes = productLikes.values
                    .mapNotNull { productLike ->
                        (productLike as ProductLike).getProductId()
                    }
                // A new likes emission replaces the previous product fetch instead of running
                // beside it.
                favoritesDisposable?.dispose()
                favoritesDisposable = subscribeForProducts(productIdsFromLikes)
                    .subscribe(LoadFavoritesProductsConsumer(this, productLikes, updateTimestamp, filterResult), { throwable ->
                        CrashReporter.logException(throwable)
                    })
            }, { throwable ->
                CrashReporter.logException(throwable)
            })
    }

    @SuppressLint("CheckResult")
    private fun updateProducts(
        filterResult: FilterResult,
        offset: Int = 0,
        countryCode: String,
        isCollection: Boolean = false
    ) {
        // Offset 0 marks a first page. Later pages carry the current list in the FETCHING wrapper
        // so it stays visible while the next page loads; a first page starts from null.
        val isFirstPage = offset == 0
        val updateTimestamp = System.currentTimeMillis()
        val fetchResultValue = if (!isFirstPage) {
            products.value?.value
        } else null
        val fetchResultWrapper = BehaviourSubjectResultWrapper<ProductsResult, ResultWrapperContext>(
            fetchResultValue,
            ResultWrapperContext(
                filterResult,
                offset,
                offset,
                updateTimestamp
            ),
            BehaviourSubjectResultWrapper.ResultStatus.FETCHING
        )
        // Collections bypass the paged search and never emit this FETCHING wrapper; loadCollection
        // uses its value only on failure.
        if (isCollection) {
            loadCollection(filterResult, updateTimestamp, isFirstPage, fetchResultWrapper, offset)
            return
        }
        updateProducts(
            filterResult,
            isFirstPage,
            offset,
            countryCode,
            updateTimestamp,
            fetchResultWrapper
        )
    }

    private fun updateProducts(
        filterResult: FilterResult,
        isFirstPage: Boolean,
        offset: Int,
        countryCode: String,
        updateTimestamp: Long,
        fetchResultWrapper: BehaviourSubjectResultWrapper<ProductsResult, ResultWrapperContext>
    ) {
        // Only entries marked active are sent to the search.
        val activeBrands = filterResult.activeFilterMap.brands.filter { brand -> brand.active }
        val activeMultipleSexCategories = filterResult.activeFilterMap.categories
            .flatMap { multipleSexCategories ->
                multipleSexCategories.filters
            }
        // union yields a set, so a category present both at the top level and inside a
        // multiple-sex group is sent only once.
        val activeCategories = (activeMultipleSexCategories
                union filterResult.activeFilterMap.categories).filter { category -> category.active }
        val activeCustomFilters =
            filterResult.activeFilterMap.custom.filter { categoryFilter -> categoryFilter.active }
        val activeColors =
            filterResult.activeFilterMap.colors.filter { categoryFilter -> categoryFilter.active }

        val collections = filterResult.collections
        val gender = filterResult.gender
        val optionalGender = getOptionalGenderString(gender)
        // The first page requests 19 items and every later page 20. Offsets come from the number
        // of items actually returned, so paging does not depend on these sizes.
        val limit = if (isFirstPage) 19 else 20

        // FETCHING is emitted before the previous requests are cancelled. Its timestamp makes any
        // older response that still arrives count as stale.
        serialProductsSubject.onNext(fetchResultWrapper)
        collectionDisposable?.dispose()
        enrichDisposable?.dispose()
        productDisposable?.dispose()
        productDisposable = remoteDataSource.getProducts(
            offset = offset,
            countryCode = countryCode,
            gender = optionalGender,
            brands = activeBrands,
            categories = activeCategories,
            custom = activeCustomFilters,
            colors = activeColors,
            collections = collections,
            limit = limit
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ productServiceResult ->
                val remoteUpdateStatus =
                    if (products.value?.status == BehaviourSubjectResultWrapper.ResultStatus.FAILED) null else products.value?.context
                // A response is applied only if the latest emission is not newer than this
                // request. If that emission failed or none exists, the check is skipped; otherwise
                // its timestamp must be <= updateTimestamp. Example: this request is stamped 100
                // and a newer one emitted FETCHING at 105; 105 <= 100 fails, so the response is
                // dropped.
                if (remoteUpdateStatus == null || remoteUpdateStatus.timestamp <= updateTimestamp) {
                    val previousProducts = mutableListOf<Product>()
                    if (!isFirstPage) {
                        // Items of the earlier list that are not Product are dropped when another
                        // page is appended.
                        previousProducts.addAll(fetchResultWrapper.value?.products?.filterIsInstance<Product>()
                            .orEmpty())
                    }
                    val nextProducts = productServiceResult.items
                    // When the response has no items list, nothing is emitted and the FETCHING
                    // wrapper remains the latest state.
                    if (nextProducts != null) {
                        // Example: offset 19, with 19 earlier products and 20 new items, gives
                        // newOffset 39. With totalCount 45, hasNextPage is true because 45 > 39.
                        val newOffset = offset + nextProducts.size
                        previousProducts.addAll(nextProducts)
                        val result = ProductsResult(
                            products = previousProducts.toList(),
                            collections = listOf(),
                            hasNextPage = productServiceResult.totalCount > previousProducts.size,
                            totalItems = productServiceResult.totalCount,
                            isFirstPage = isFirstPage
                        )
                        serialProductsSubject.onNext(
                            BehaviourSubjectResultWrapper(
                                result,
                                ResultWrapperContext(
                                    filterResult,
                                    offset,
                                    newOffset,
                                    updateTimestamp
                                ),
                                BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
                            )
                        )
                    }
                }
            }, { throwable ->
                CrashReporter.logException(throwable)
                // Failure keeps the earlier pages and sets nextOffset equal to offset, so
                // loadMoreProducts retries the failed page.
                serialProductsSubject.onNext(
                    BehaviourSubjectResultWrapper(
                        if (!isFirstPage) fetchResultWrapper.value else fetchResultWrapper.value?.copy(
                            isFirstPage = true
                        ),
                        ResultWrapperContext(
                            filterResult,
                            offset,
                            offset,
                            timestamp = updateTimestamp,
                            error = throwable
                        ),
                        BehaviourSubjectResultWrapper.ResultStatus.FAILED
                    )
                )
            })
    }

    /**
     * Swaps in the enriched list only when the latest emission still has the timestamp of the load
     * that produced it; after any newer load, the enriched list is discarded. The context is kept
     * and the status becomes LOCAL_UPDATE_ENRICH.
     */
    fun reloadProducts(updateTimestamp: Long, products: List<ProductItem>) {
        val currentProducts = this.products.value
        if (currentProducts != null && currentProducts.context?.timestamp == updateTimestamp) {
            serialProductsSubject.onNext(
                BehaviourSubjectResultWrapper(
                    currentProducts.value?.copy(
                        products = products
                    ),
                    currentProducts.context,
                    BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE_ENRICH
                )
            )
        }
    }

    /**
     * Returns the string unchanged when it names a Sex value other than N_A. N_A, or any string
     * that is not a Sex constant name (matched case-sensitively by valueOf), gives null, which
     * leaves gender out of the search.
     */
    private fun getOptionalGenderString(genderString: String): String? =
        try {
            val maybeGender = Sex.valueOf(genderString)
            when (maybeGender) {
                Sex.N_A -> {
                    null
                }
                else -> {
                    genderString
                }
            }
        } catch (nonExistingGender: IllegalArgumentException) {
            null
        }

    /**
     * offset is where the emitted page started, and nextOffset is where loadMoreProducts
     * continues; the two are equal on failures and in the FETCHING wrapper. timestamp ties every
     * emission to the load that produced it. error is set only on FAILED emissions.
     */
    data class ResultWrapperContext(
        val filterResult: FilterResult,
        val offset: Int,
        val nextOffset: Int,
        val timestamp: Long,
        val error: Throwable? = null
    )

    /**
     * Resolves the country code, then asks the remote source for products matching this product
     * and variant, passing the fixed value 7. Each result list is passed on, and failures are
     * logged and forwarded.
     */
    fun subscribeForMatchingProducts(productId: String, variantId: String): Observable<List<Product>> {
        return Observable.create { emitter ->
            emitter.setDisposable(customerRepository.loadCustomerCountryCode().subscribeOn(Schedulers.io())
                .flatMapSingle { countryCode ->
                    remoteDataSource.getMatchingProducts(productId, variantId, countryCode, 7)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchResponse ->
                    emitter.safeOnNext(searchResponse)
                }, { throwable ->
                    CrashReporter.logException(throwable)
                    // tryOnError does nothing once the emitter has terminated.
                    emitter.tryOnError(throwable)
                }))
        }
    }

    /**
     * Counts products for a filter map without touching the shared subject. Unlike the paged
     * search, categories come only from the multiple-sex groups' filters. A gender rejected by
     * getOptionalGenderString is sent as given rather than omitted. The count is returned together
     * with the filter map it was computed for, and errors from either step reach the Single.
     */
    fun getProductCount(filterMap: FilterMap, gender: String): Single<ProductCountResult> {
        return Single.create { emitter ->
            emitter.setDisposable(customerRepository.loadCustomerCountryCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ country ->
                    val activeBrands = filterMap.brands.filter { brand -> brand.active }
                    val activeCategories =
                        filterMap.categories.flatMap { multipleSexCategories -> multipleSexCategories.filters }
                            .filter { category -> category.active }
                    val activeCustomFilters = filterMap.custom.filter { customFilter -> customFilter.active }
                    val activeColors =
                        filterMap.colors.filter { categoryFilter -> categoryFilter.active }

                    val optionalGender = getOptionalGenderString(gender)

                    remoteDataSource.getProductCount(
                        country, optionalGender ?: gender,
                        activeBrands,
                        activeCategories,
                        activeCustomFilters,
                        activeColors
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ productCountResult ->
                            emitter.safeOnSuccess(ProductCountResult(productCountResult.totalCount, filterMap))
                        }, { throwable ->
                            CrashReporter.logException(throwable)
                            emitter.tryOnError(throwable)
                        })
                }, { throwable ->
                    CrashReporter.logException(throwable)
                    emitter.tryOnError(throwable)
                }))
        }
    }
}
