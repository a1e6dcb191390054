/*
 * Drives the product browser screen by turning repository streams into calls on the view.
 * subscribe opens long-lived Rx subscriptions to config, filter state, paged products, coach marks
 * and likes, and unsubscribe disposes them together. The product stream pairs each result with a
 * sale banner flag, wraps outfits in view models and keeps the last page so loadMoreProducts can
 * check for a next one. User actions such as choosing a gender, favorites or a collection filter
 * read the current filter result once, write a changed copy back to the filter repository and set
 * scrollToTop, which the product consumer clears when it shows items.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import android.os.Handler
import android.os.Looper
import com.getkeepsafe.taptargetview.TapTargetView
import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository
import de.weldalio.apps.android.weldalio.data.coachmarks.models.Coachmark
import de.weldalio.apps.android.weldalio.data.coachmarks.models.CoachmarkType
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.products18.models.CollectionFilter
import de.weldalio.apps.android.weldalio.data.products18.models.EditorialLayout
import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.OutfitViewModel
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.standardSubscription
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.NoSuchElementException
import kotlin.jvm.internal.Ref

/**
 * productFilterRepository and scrollToTop are internal rather than private, and this presenter is
 * passed to the consumer built in onCollectionFilterSelected.
 */
class ProductPresenter(private val view: ProductContract.View,
                       private val analyticsRepository: AnalyticsRepository,
                       private val coachMarkRepository: CoachMarkRepository,
                       private val configRepository: ConfigRepository,
                       private val likeRepository: LikeRepository,
                       internal val productFilterRepository: ProductFilterRepository,
                       private val productRepository: ProductRepository,
                       private val customerRepository: CustomerRepository,
                       private val translationRepository: TranslationRepository,
                       private val countryRepository: CountryRepository) : ProductContract.Presenter {
    /**
     * This is the size of the last like list reported by the like repository. onFavoritesSelected
     * does nothing while it is zero.
     */
    private var favoritesCount = 0
    @Volatile
    internal var scrollToTop = false
    /**
     * Every subscription here is disposed together in unsubscribe. Action methods also append
     * one-shot subscriptions, so the list grows until the next unsubscribe.
     */
    private val disposables: MutableList<Disposable> = ArrayList<Disposable>()
    /**
     * This and the next field are kept apart from disposables so that a new collection filter
     * selection can dispose its own previous pair without touching the other streams.
     */
    private var collectionDisposable: Disposable? = null
    private var collectionFilterDisposable: Disposable? = null
    /**
     * Holds the latest page that was shown. It stays null until the first successful products
     * emission, and while it is null loadMoreProducts does nothing.
     */
    private var productsResult: ProductContract.ProductsResult? = null
    /**
     * Queue of COMMON coach marks still to show. The head is shown, and it is removed only when it
     * is dismissed.
     */
    private val currentCoachmarks = ArrayList<Coachmark>()

    /**
     * The view receives the presenter before any subscription is opened.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * An error maps to one of two view messages: connection failures as judged by
     * isConnectionFailure, and anything else as no content.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable.isConnectionFailure()) {
            view.showNetworkErrorMessage()
        } else {
            view.showNoContentMessage()
        }
    }

    /**
     * Wraps each Outfit in an OutfitViewModel with a frame type and passes other items through,
     * keeping order and size. PORTRAIT_ONLY gives every outfit 2:3; otherwise only position 0 gets
     * 2:3 and the rest 4:3. Example: with a null layout and [Outfit, Product, Outfit], the first
     * becomes 2:3, the product is kept and the third becomes 4:3.
     */
    private fun outfitsToViewModels(productItemList: List<ProductItem>, collectionLayout: EditorialLayout?): List<ProductItem> {
        return productItemList.mapIndexed { pos, it ->
            when (it) {
                is Outfit -> OutfitViewModel(it, when(collectionLayout) {
                    EditorialLayout.PORTRAIT_ONLY -> Outfit.FrameType.FRAME_TYPE_2_3
                    else -> {
                        if(pos == 0)
                            Outfit.FrameType.FRAME_TYPE_2_3
                        else
                            Outfit.FrameType.FRAME_TYPE_4_3
                    }
                })
                else -> it
            }
        }.toList()
    }

    /**
     * retry calls unsubscribe before this, so each stream here is subscribed once per screen
     * session.
     */
    override fun subscribe() {
        val priceCaptionTranslationKey = "priceCaptionTranslation"

        disposables.add(configRepository.loadConfig()
                .standardSubscription()
                .subscribe({ config ->
                    val key = config.properties[priceCaptionTranslationKey]
                    // Blocks on the first customer emission inside the config callback. The
                    // customer's country code decides whether a variable price caption applies.
                    val customer = customerRepository.loadCustomer().blockingFirst()
                    val countryCode = customer.countryCode as String
                    // A blank code shows no caption here. The lookup below still runs, and its
                    // result calls showPriceCaption again.
                    if(countryCode.isBlank()) {
                        view.showPriceCaption(null)
                    }
                    // An unknown country code surfaces from blockingGet as NoSuchElementException
                    // and becomes null, which resolvePriceCaption treats as no caption.
                    val country = try {
                        countryRepository.getCountryForCodeSingle(countryCode).blockingGet()
                    } catch (e: NoSuchElementException) {
                        null
                    }
                    // A non-empty caption is shown. A null or empty one falls through the elvis to
                    // showPriceCaption(null).
                    resolvePriceCaption(country)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                view.showPriceCaption(it)
                            } ?: view.showPriceCaption(null)
                }, {
                    // This handler is reached on a config load failure and also when an exception
                    // is thrown by the blocking lookups in the success handler. In both cases the
                    // caption is cleared.
                    view.showPriceCaption(null)
                }))

        // Filter state drives the toolbar: filter count, gender and collection bubbles, plus the
        // load indicator and content messages.
        disposables.add(productFilterRepository.subscribeForFilterResult()
                .standardSubscription()
                .subscribe({ repositoryResult ->
                    when (repositoryResult.status) {
                        // On failure the count badge is zeroed. An error context that is not a
                        // Throwable shows no message.
                        BehaviourSubjectResultWrapper.ResultStatus.FAILED -> {
                            (repositoryResult.context as? Throwable)?.let { handleError(it) }
                            view.showLoadIndicator(false)
                            view.showFilterCount(0)
                        }
                        BehaviourSubjectResultWrapper.ResultStatus.FETCHING -> {
                            view.showLoadIndicator(true)
                            view.hideContentMessage()
                        }
                        else -> {
                            // Any other status is treated as loaded. A null value only hides the
                            // message.
                            view.hideContentMessage()
                            val result = repositoryResult.value
                            result?.let {
                                view.showFilterCount(it.activeFilterCount)
                                view.showGender(it.sex)
                                view.showCollectionFilterBubbles(it.editorialFilters)
                            }

                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
        )


        // Pair each products result with the sale banner flag and let bursts of results settle
        val products = Observable.combineLatest(
                productRepository.subscribeForProducts(),
                configRepository.getConfigPropertyByNameObservable<Boolean>("saleBannerBig")
                        .onErrorReturn { false },
                { f: BehaviourSubjectResultWrapper<ProductContract.ProductsResult, ProductRepository.ResultWrapperContext>, showSaleBanner: Boolean -> Pair(f, showSaleBanner) }
        ).debounce(150, TimeUnit.MILLISECONDS)
        // combineLatest emits only after both sources have emitted. The sale flag falls back to
        // false on error, so products still render.
        disposables.add(products.standardSubscription().subscribe({
            val result = it.first
            val bigSale = it.second
            when (result.status) {
                BehaviourSubjectResultWrapper.ResultStatus.FETCHING -> {
                    val wrapperContext = result.context
                    wrapperContext?.let {
                        // The second argument is true only for fetches with a positive offset. A
                        // null context shows no indicator.
                        view.showLoadIndicator(true, wrapperContext.offset > 0)
                    }
                }
                BehaviourSubjectResultWrapper.ResultStatus.FAILED -> {
                    // The cast requires a failed result to carry a context. The error inside it is
                    // optional, and the indicator is hidden either way.
                    val wrapperContext = result.context as ProductRepository.ResultWrapperContext
                    wrapperContext.error?.let {
                        handleError(it)
                    }
                    view.showLoadIndicator(false)
                }
                else -> {
                    val wrapperContext = result.context
                    // Nothing is drawn unless both the context's filter result and the result
                    // value are present.
                    wrapperContext?.filterResult?.let { filterResult ->
                        val productsResult = result.value
                        productsResult?.let {
                            // Stored before drawing so that loadMoreProducts sees the newest
                            // hasNextPage.
                            this@ProductPresenter.productsResult = it

                            // The active colors and the highlight, sale, new-in and coming-soon
                            // flags are read from deepCopy's active filter map and passed to the
                            // view with the items.
                            val filterMapCopy = filterResult.deepCopy()
                            val activeColors = filterMapCopy.activeFilterMap.activeColors
                            val highlight = filterMapCopy.activeFilterMap.isHighlight
                            val sale = filterMapCopy.activeFilterMap.isSale
                            val newIn = filterMapCopy.activeFilterMap.isNewIn
                            val comingSoon = filterMapCopy.activeFilterMap.isComingSoon

                            // Only the first collection's editorial layout is used for outfit
                            // framing.
                            val collection = it.collections.firstOrNull()
                            val collectionLayout = collection?.editorialLayout
                            val items = outfitsToViewModels(it.products, collectionLayout)


                            // An empty page shows the no-content message. The content type, header
                            // and bubbles are updated in both cases.
                            if (items.isNotEmpty()) {
                                view.showItems(items, activeColors, highlight, sale, newIn, comingSoon, bigSale, it.isFirstPage)
                                // The flag is cleared before scheduling, so one request gives one
                                // scroll. The scroll is posted 300 ms later on the main looper
                                // rather than run at once.
                                if (scrollToTop) {
                                    scrollToTop = false
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        view.scrollToTop()
                                    }, 300)
                                }
                            } else {
                                view.showNoContentMessage()
                            }
                            view.setContentType(filterResult.contentType)
                            view.adjustHeader()
                            // Collection bubbles are adjusted with true only for the DEFAULT
                            // content type.
                            view.adjustCollectionBubbleView(filterResult.contentType == FilterResult.ContentType.DEFAULT)
                            // In COLLECTION mode the title becomes the first collection's display
                            // name. With no collection the title stays as it was.
                            if(filterResult.contentType == FilterResult.ContentType.COLLECTION) {
                                val collection = it.collections.firstOrNull()
                                collection?.let {collection ->
                                    view.changeTitle(collection.displayName)
                                }
                            }
                            view.showLoadIndicator(false)
                        }
                    }
                }
            }
        }, { error ->
            error.printStackTrace()
        }))


        // Coach marks for this view are narrowed to COMMON ones and the first is shown. Each
        // dismissal then shows the next.
        disposables.add(coachMarkRepository.findCoachMarksForViewId("ProductBrowserView")
                .standardSubscription()
                .subscribe({
                    processCoachmarks(it)
                    startNextCoachmark()
                }, {
                    it.printStackTrace()
                }))

        // Keeps favoritesCount in step with the like list size, both for the badge and for
        // onFavoritesSelected.
        disposables.add(likeRepository
                .getLikes()
                .standardSubscription()
                .subscribe({
                    favoritesCount = it.size
                    view.showFavoritesCount(favoritesCount)
                }, {
                    it.printStackTrace()
                }))

    }

    /**
     * Disposes the collection filter pair as well as the shared list, then clears the list so a
     * later subscribe starts empty.
     */
    override fun unsubscribe() {
        collectionFilterDisposable?.dispose()
        collectionDisposable?.dispose()
        disposables.forEach { it.dispose() }
        disposables.clear()
    }


    /**
     * Replaces the queue rather than appending, so a new emission from the coach mark stream
     * restarts the sequence.
     */
    private fun processCoachmarks(coachmarks: List<Coachmark>) {
        currentCoachmarks.clear()
        currentCoachmarks.addAll(coachmarks.asSequence()
                .filter { it.type == CoachmarkType.COMMON }
                .toList())
    }

    /**
     * Looks up the target view id for the queue head, shows the mark and marks it consumed on an
     * io thread. The mark stays queued until coachMarkDismissed removes it.
     */
    private fun startNextCoachmark() {
        if (currentCoachmarks.isNotEmpty()) {
            currentCoachmarks.firstOrNull()?.let { coachmark ->
                disposables.add(coachMarkRepository.findViewIdForCoachmarkId(coachmark.coachmarkId)
                        .standardSubscription()
                        .subscribe({ viewId ->
                            view.showCoachmark(viewId, coachmark)
                            coachMarkRepository.markCoachmarkAsConsumed(coachmark).subscribeOn(Schedulers.io())
                                    .subscribe({ }, { ex -> ex.printStackTrace() })
                        }, { ex -> ex.printStackTrace() }))
            }
        }
    }

    /**
     * Removal relies on equals. If the dismissed mark matches no queued one, the same head is
     * looked up and shown again.
     */
    override fun coachMarkDismissed(coachmark: Coachmark, view: TapTargetView?, userInitiated: Boolean) {
        currentCoachmarks.remove(coachmark)
        startNextCoachmark()
    }

    override fun onOuterCircleClick(coachmark: Coachmark, view: TapTargetView) {

    }

    override fun onTargetClick(coachmark: Coachmark) {

    }

    /**
     * Requests a page only when the last shown result reports another one. Before any result has
     * been shown, nothing happens.
     */
    override fun loadMoreProducts() {
        if (productsResult?.hasNextPage == true) {
            productRepository.loadMoreProducts().standardSubscription().subscribe({ }, { it.printStackTrace() })
        }
    }

    /**
     * Resubscribing reruns every stream, including the price caption and coach mark lookups.
     */
    private fun retry() {
        this.unsubscribe()
        this.subscribe()
    }

    override fun onRetryButtonClicked() {
        retry()
        view.hideContentMessage()
    }

    /**
     * Tracks the variant selection before navigating.
     */
    override  fun selectProduct(product: Product, variant: ProductVariant) {
        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.PS_SELECT_PRODUCT, variant)

        view.navigateToProduct(product, variant)
    }

    /**
     * The previous counter and consumer subscriptions are each disposed before being replaced, so
     * only the latest selection is counted and tracked.
     */
    override fun onCollectionFilterSelected(collectionFilter: CollectionFilter) {
        collectionFilterDisposable?.dispose()

        // Each emission that carries a value counts toward collectionFilter.resultCount, and
        // nothing further happens once that count is reached. Only the counted emissions are
        // tracked. scrollToTop is set for every counted emission except the last one. Example:
        // with resultCount 2, the first valued emission is tracked and sets scrollToTop, the
        // second is tracked only, and any later ones are ignored.
        // The filter result arrives twice: the one the consumer below finds, and the one with the
        // collection that it stores.
        val resultCount = 2
        // A new local is made on each call, so the count restarts at zero for every selection. The
        // lambda below captures it and increments it.
        var ignoreFilterCount = 0
        collectionFilterDisposable = productFilterRepository.subscribeForFilterResult()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    if (ignoreFilterCount < resultCount) {
                        it.value?.let {
                            // Line break markup in the name is replaced with a space for the
                            // tracked label. For example, "Summer<br>Edit" with active true gives
                            // "Summer Edit:ON".
                            val title = collectionFilter.name.replace("<br>", " ")
                            val trackingValue: String = if (collectionFilter.active) "ON" else "OFF"

                            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.PS_SELECT_FILTERS, "$title:$trackingValue")
                            ignoreFilterCount++
                            if (ignoreFilterCount < resultCount) {
                                this@ProductPresenter.scrollToTop = true
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                })
        collectionDisposable?.dispose()
        // filter and take apply the same limit as the counter: at most resultCount non-null
        // results reach the consumer, and then the stream completes. The consumer gets an empty
        // ObjectRef to hold state across those emissions.
        collectionDisposable = productFilterRepository.subscribeForFilterResult()
                .filter { it.value != null }
                .take(resultCount.toLong())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ProductPresenterOnCollectionFilterSelectedConsumer(Ref.ObjectRef(), collectionFilter, this), OnCollectionFilterSelectedErrorConsumer)
    }

    /**
     * Reads the current filter result once and handles it on the main thread. When the gender
     * differs, a copy with the new sex is written back. The view is reset to DEFAULT and scrolled
     * at once, and scrollToTop requests another scroll when the next page is shown.
     */
    override fun setFilterForGender(gender: Sex) {
        disposables.add(productFilterRepository.subscribeForFilterResult()
                .subscribeOn(Schedulers.io())
                .filter { filterWrapper -> filterWrapper.value != null }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Choosing the gender that is already active changes nothing.
                    if (it.value?.sex != gender) {
                        it.value?.copy(sex = gender)?.let(productFilterRepository::setFilterResult)
                        view.changeContentType(FilterResult.ContentType.DEFAULT)
                        view.adjustHeader()
                        view.changeCategoryToDisplay(FilterResult.ContentType.DEFAULT)
                        scrollToTop = true
                        view.scrollToTop()
                    }
                }, {
                    it.printStackTrace()
                }))

    }

    /**
     * Unregistered customers get the login dialog, and with no likes the call ends silently.
     * Otherwise the current filter result is taken once and replaced by a FAVORITES copy.
     */
    override fun onFavoritesSelected() {
        val customer = customerRepository.loadCustomer().blockingFirst()
        if(!customer.isRegistered) {
            view.showLoginDialog()
            return
        }

        if (favoritesCount == 0) {
            return
        }
        disposables.add(productFilterRepository.subscribeForFilterResult()
                .filter { filterWrapper -> filterWrapper.value != null }
                .take(1)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    it.value?.let { value ->
                        val filterResult = value.copy(contentType = FilterResult.ContentType.FAVORITES)
                        // Every filter map reachable from the copy is reset before the copy is
                        // stored in the repository.
                        filterResult.allFilterMaps.forEach(FilterMap::reset)
                        productFilterRepository.setFilterResult(filterResult)
                        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.PS_SELECT_FILTERS, value.activeFilterMap.activeFilters.joinToString(",") { filter -> filter.toString() })
                    }
                }, {
                    it.printStackTrace()
                }))
    }

    /**
     * Uses the same registration gate as favorites. On success the view refreshes only this
     * product and variant.
     */
    override fun toggleLike(product: Product, variant: ProductVariant) {
        val customer = customerRepository.loadCustomer().blockingFirst()
        if(!customer.isRegistered) {
            view.showLoginDialog()
            return
        }
        disposables.add(likeRepository.toggleLike(variant)
                .standardSubscription()
                .subscribe({
                    view.refresh(product, variant)
                }, {
                    it.printStackTrace()
                }))
    }

    /**
     * Cancels the collection filter counter, asks for a scroll on the next shown page and resets
     * the repository's filters with false.
     */
    override fun resetFilter() {
        collectionFilterDisposable?.dispose()
        scrollToTop = true
        productFilterRepository.reset(false)
    }

    /**
     * Returns a caption only for countries flagged for variable prices. The key is the config's
     * priceCaptionTranslation if it is a String, otherwise variable_price_caption, and a blank
     * translation becomes null. Both lookups block the calling thread, which in subscribe is the
     * config subscriber.
     */
    private fun resolvePriceCaption(country: Country?) : String? {
        if(country?.showVariablePriceCaption == true) {
            val config = configRepository.loadConfig().blockingFirst()
            val priceCaptionTranslationKey = config.properties["priceCaptionTranslation"]?.let { it as? String } ?: "variable_price_caption"
            val translation = translationRepository.getTranslatedStringForKey(priceCaptionTranslationKey).blockingGet()
            return if(translation.isNotBlank()) translation else null
        }
        return null
    }

}
