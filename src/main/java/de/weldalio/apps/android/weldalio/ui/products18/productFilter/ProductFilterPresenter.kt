/*
 * Drives a product filter dialog by keeping a working FilterResult in a BehaviorSubject,
 * rebuilding the list of filter rows from it and fetching a matching product count. The working
 * value is seeded in subscribe() from the repository's stored filter result, combined with a
 * big-sale config flag. User toggles change the active filter map of that value in place, then
 * redraw either directly or by emitting a new copy. Nothing reaches the repository until
 * applyFilters() or a collection toggle. subscribe() must run before the other calls, because each
 * one returns early while the subject has no value.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.products18.models.CollectionFilter
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Filter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Implements the filter dialog contract; the view is told about this presenter as soon as it is
 * built, in the init block.
 */
class ProductFilterPresenter(
    private val view: ProductFilterContract.View,
    private val translationRepository: TranslationRepository,
    private val likeRepository: LikeRepository,
    private val viewConfigRepository: ViewConfigRepository,
    private val customerRepository: CustomerRepository,
    private val productFilterRepository: ProductFilterRepository,
    private val configRepository: ConfigRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val productRepository: ProductRepository,
    private val collectionRepository: CollectionRepository,
) : ProductFilterContract.Presenter {

    companion object {
        /**
         * Name of the Boolean config property that selects the big-sale styling of the sale row.
         */
        private const val SALE_MENU_BIG = "saleMenuBig"
    }

    /**
     * Collects subscriptions made in subscribe() and by count and customer requests, so
     * unsubscribe() can dispose them together.
     */
    private val disposables = mutableListOf<Disposable>()
    /**
     * Working copy of the filter state; most toggles mutate its current value rather than emitting
     * a new one.
     */
    private val filterResult = BehaviorSubject.create<FilterResult>()
    /**
     * The four section headers are immutable items; changing a header's expanded state replaces
     * the whole field with a copy.
     */
    private var filterCategoryEdits = FilterCategoryItem(translationRepository.getString(R.string.product_filter_edits))
    private var filterCategoryBrands = FilterCategoryItem(translationRepository.getString(R.string.product_filter_brands))
    private var filterCategoryCategories = FilterCategoryItem(translationRepository.getString(R.string.product_filter_categories))
    private var filterCategoryColors = FilterCategoryItem(translationRepository.getString(R.string.product_filter_colors))
    /**
     * Set from the SALE_MENU_BIG config flag on each repository emission; only changes the sale
     * row's text style.
     */
    private var bigSale: Boolean = false
    /**
     * Kept apart from the other subscriptions so a new collection count request can cancel the
     * previous one.
     */
    private var collectionDisposable: Disposable? = null
    /**
     * Number of product likes, shown on the favorites row and used as the product count in
     * favorites mode.
     */
    private var nLikes: Int = 0

    init {
        view.setPresenter(this)
    }

    /**
     * Builds the flat row list in a fixed order: gender, custom filters, favorites, then the
     * editorial, brand, category and color sections. A section header appears only when its list
     * in the map is non-empty, and its rows only when that header is expanded. Rows hold copies of
     * the filters, so the toggle methods find the originals in the working map by name, value or
     * id.
     */
    private fun createViewModel(filterMap: FilterMap, gender: Sex): List<ProductFilterListItem> {
        return mutableListOf<ProductFilterListItem>().apply {
            add(GenderItem(gender))

            val isRemoveRedOnPriceEnabled = bigSale

            // Custom filters are always listed, at level -1, with no header.
            filterMap.custom
                .forEach {
                    add(
                        if (it.name == "sale") {
                            val labelStyleResId = if (isRemoveRedOnPriceEnabled) {
                                R.style.NY_TextAppearance_Product_Filter_Item_BigSale
                            } else {
                                R.style.NY_TextAppearance_Product_Filter_Item_Sale
                            }
                            SelectableFilterItem(
                                filter = it.copy(),
                                level = -1,
                                textStyle = labelStyleResId,
                                selectTint = R.color.product_filter_select_tint_bigsale,
                                translationRepository = translationRepository
                            )
                        } else {
                            SelectableFilterItem(
                                filter = it.copy(),
                                level = -1,
                                translationRepository = translationRepository
                            )
                        }
                    )
                }

            add(FavoriteProductsItem(count = nLikes))

            // Add collections
            if (filterMap.collections.isNotEmpty()) {
                // The header is added whenever collections exist, even if none of them is
                // editorial, so it can be shown with no rows under it.
                add(filterCategoryEdits)
                if (filterCategoryEdits.expanded) {
                    filterMap.collections.forEach {
                        // Only collections whose type equals "EDITORIAL" get a row.
                        if (it.type == "editorial".uppercase()) {
                            add(
                                SelectableFilterItem(
                                    filter = it.copy(),
                                    level = 0,
                                    translationRepository = translationRepository
                                )
                            )
                        }
                    }
                }
            }

            // Add brands
            if (filterMap.brands.isNotEmpty()) {
                add(filterCategoryBrands)
                if (filterCategoryBrands.expanded) {
                    filterMap.brands.forEach {
                        add(SelectableFilterItem(it.copy(), level = 0, translationRepository = translationRepository))
                    }
                }
            }

            // Add categories
            if (filterMap.categories.isNotEmpty()) {
                add(filterCategoryCategories)
                if (filterCategoryCategories.expanded) {
                    // A category counts as a parent only when isCategory is set and it has more
                    // than one child; any other entry is a flat level-0 row.
                    filterMap.categories.forEach { categoriesFilter ->
                        if (categoriesFilter.isCategory && categoriesFilter.filters.size > 1) {
                            val mainCategoryFilterItem = SelectableFilterItem(
                                categoriesFilter.copy(),
                                level = 0,
                                translationRepository = translationRepository
                            )
                            // A parent opens when it or any of its children is active. Example: a
                            // parent with 3 children, one of them active, gives top divider,
                            // parent, 3 level-1 rows, bottom divider.
                            if (mainCategoryFilterItem.active || mainCategoryFilterItem.hasActiveChild) {
                                // Divider identifiers carry the parent's item id with a top_ or
                                // bottom_ prefix, so each one stays distinct.
                                add(DividerItem(identifier = "top_${mainCategoryFilterItem.itemId}"))
                            }
                            add(mainCategoryFilterItem)
                            if (mainCategoryFilterItem.active || mainCategoryFilterItem.hasActiveChild) {
                                categoriesFilter.filters.map {
                                    SelectableFilterItem(
                                        filter = it.copy(),
                                        level = 1,
                                        translationRepository = translationRepository
                                    )
                                }.run {
                                    addAll(this)
                                }
                                add(DividerItem(identifier = "bottom_${mainCategoryFilterItem.itemId}"))
                            }
                        } else {
                            add(
                                SelectableFilterItem(
                                    filter = categoriesFilter.copy(),
                                    level = 0,
                                    translationRepository = translationRepository
                                )
                            )
                        }
                    }
                }
            }

            // Add colors
            if (filterMap.colors.isNotEmpty()) {
                add(filterCategoryColors)
                if (filterCategoryColors.expanded) {
                    filterMap.colors.map {
                        SelectableFilterItem(
                            filter = it.copy(),
                            level = 0,
                            translationRepository = translationRepository
                        )
                    }.run {
                        // Color rows are ordered by ColorUtil's color group order for each color
                        // id, not by their order in the map.
                        addAll(this.sortedBy { listItem -> ColorUtil.getColorGroupOrder((listItem.filter as ColorFilter).value.id) })
                    }
                }
            }
        }.toList()
    }

    /**
     * Redraws from the current working value; does nothing before the first value arrives.
     */
    private fun refresh() {
        filterResult.value?.also {
            refreshView(it)
        }
    }

    /**
     * Redraws without emitting, which is what the in-place toggles need, since the subject's value
     * is the same object they just changed.
     */
    private fun refreshView(filterResult: FilterResult) {
        val filterMap = filterResult.activeFilterMap
        val sex = filterResult.sex
        val filterViewModel = createViewModel(filterMap, sex)

        // Counts every row except gender and favorites, so it is true whenever any filter or
        // header row is shown. Example: all map lists empty gives 2 rows, a count of 0, and the
        // select-gender label shown.
        val isAnyActive = filterViewModel.count { listItem -> listItem !is GenderItem && listItem !is FavoriteProductsItem } > 0

        view.apply {
            showSelectGenderLabel(!isAnyActive)
            showFilters(filterViewModel)
        }

        // Favorites mode is passed as a flag so the count comes from likes instead of a query.
        updateFilterCount(filterMap, sex.parameterKey, filterResult.contentType == FilterResult.ContentType.FAVORITES)
    }

    /**
     * Clears the active filter map and leaves favorites mode if it was on; both branches end in an
     * emission, so subscribers redraw as well.
     */
    private fun resetFilter(filterResult: FilterResult) {
        filterResult.activeFilterMap.reset()
        when (filterResult.contentType) {
            FilterResult.ContentType.FAVORITES -> {
                // A copy with DEFAULT content type is emitted so the subscription redraws with the
                // normal count.
                this.filterResult.onNext(filterResult.copy(contentType = FilterResult.ContentType.DEFAULT))
            }
            else -> {
                // The view is redrawn first, then a copy is emitted, so the subscription redraws
                // and fetches the count once more.
                refreshView(filterResult)
                this.filterResult.onNext(filterResult.copy())
            }
        }
    }

    /**
     * Example: a count of 0 shows 0, sets the no-products button text and disables the button; a
     * count of 5 only enables it.
     */
    private fun setProductCount(count: Int) {
        view.showProductCount(count)

        val productsExists = count > 0

        if (!productsExists) {
            view.setNoProductsFilterButtonText()
        }

        view.enableFilterButton(productsExists)
    }

    /**
     * Flips a brand, custom or category filter, matched against the working map because the row
     * holds a copy.
     */
    private fun toggleSelected(filter: Filter) {
        filterResult.value?.also {
            val activeFilterMap = it.activeFilterMap
            // Filter types other than CUSTOM, BRAND and CATEGORY change nothing, but still lead to
            // the redraw below.
            when (filter.type) {
                "CUSTOM", "BRAND" -> {
                    (activeFilterMap.brands + activeFilterMap.custom).find { el ->
                        el.name == filter.name
                    }?.run {
                        // Activating one brand or custom filter turns off every other brand or
                        // custom filter with a different name, so at most one is on across both
                        // lists.
                        active = !this.active
                        if (active) {
                            activeFilterMap.brands
                                .plus(activeFilterMap.custom)
                                .filterNot { name == it.name }
                                .filter { it.active }
                                .forEach { it.active = false }
                        }
                        // Categories and collections are cleared on any brand or custom toggle,
                        // whether it was turned on or off.
                        activeFilterMap.categories.forEach { it.active = false }
                        activeFilterMap.collections.forEach { it.active = false }
                    }
                }
                "CATEGORY" -> {
                    // Children come before top-level categories, so when a child and a parent
                    // share a value, the child is the one toggled.
                    val categories = activeFilterMap.categories.map { it.filters }.flatten() + activeFilterMap.categories
                    categories.firstOrNull { filter.value == it.value }?.run {
                        active = !active
                        if (active) {
                            // A category acts as a single choice among all parents and children;
                            // turning one on also clears collections.
                            categories
                                .filterNot { value == it.value }
                                .filter { it.active }
                                .forEach { it.active = false }
                            activeFilterMap.collections.forEach { it.active = false }
                        }
                    }
                }
            }
            // In favorites mode the change is emitted as a DEFAULT copy; otherwise the mutated
            // value is redrawn directly.
            if (it.contentType == FilterResult.ContentType.FAVORITES) {
                this.filterResult.onNext(it.copy(contentType = FilterResult.ContentType.DEFAULT))
            } else {
                refreshView(it)
            }
        }
    }

    /**
     * Colors can be chosen together: flipping one, matched by id, leaves other colors untouched
     * but clears every collection.
     */
    private fun toggleSelected(filter: ColorFilter) {
        filterResult.value?.also {
            val activeFilterMap = it.activeFilterMap
            activeFilterMap.colors.find { el ->
                el.value.id == filter.value.id
            }?.run {
                // Collections are cleared on every flip, also when the color is turned off.
                active = !active
                activeFilterMap.collections.forEach { it.active = false }
            }
            if (it.contentType == FilterResult.ContentType.FAVORITES) {
                filterResult.onNext(it.copy(contentType = FilterResult.ContentType.DEFAULT))
            } else {
                refreshView(it)
            }
        }
    }

    /**
     * Toggling a collection writes to the repository at once instead of waiting for
     * applyFilters().
     */
    private fun toggleSelected(filter: CollectionFilter) {
        filterResult.value?.also {
            val activeFilterMap = it.activeFilterMap
            activeFilterMap.collections.find { el ->
                el.name == filter.name
            }?.run {
                val toggledState = !this.active
                if (toggledState) {
                    // Turning a collection on clears the map, then stores a result whose
                    // collections list holds just this filter's value as an integer string, with
                    // COLLECTION content type.
                    activeFilterMap.reset()
                    productFilterRepository.setFilterResult(it.copy(collections = listOf(filter.value.toInt().toString()), contentType = FilterResult.ContentType.COLLECTION))
                } else {
                    // Turning it off resets the repository's filter state with false as argument.
                    productFilterRepository.reset(false)
                }
                active = toggledState
            }
            if (it.contentType == FilterResult.ContentType.FAVORITES) {
                filterResult.onNext(it.copy(contentType = FilterResult.ContentType.DEFAULT))
            } else {
                // Outside favorites mode the dialog closes right after a collection toggle.
                refreshView(it)
                view.closeDialog()
            }
        }
    }

    /**
     * Counts products across the given collections, summing the products of each outfit of each
     * collection.
     */
    private fun updateCountByCollection(collectionFilters: List<CollectionFilter>) {
        // Values are converted to integers and -1 is dropped. Example: values "12" and "-1" give
        // ids ["12"].
        val collectionIds = collectionFilters.map { it.value.toInt() }.filter { it != -1 }.map { it.toString() }

        // Cancels any earlier collection request, so an older response cannot overwrite the newer
        // count.
        collectionDisposable?.dispose()
        collectionDisposable = collectionRepository.fetchCollectionsByIds(collectionIds)
            .standardSubscription()
            .subscribe({ collections ->
                val productCount = collections.sumBy { it.outfits.sumBy { outfit -> outfit.products.size } }

                // Example: one collection with outfits of 3 and 2 products and another with one
                // outfit of 4 gives 9.
                setProductCount(productCount)
            }, { error ->
                CrashReporter.logException(error)
            })
    }

    /**
     * In favorites mode the count is the current number of product likes.
     */
    private fun updateCountByFavorites() {
        val favoritesCount = nLikes
        setProductCount(favoritesCount)
    }

    private fun updateCountByProductQuery(filterMap: FilterMap, gender: String) {
        // These requests are never cancelled; the context check below drops answers for a map that
        // is no longer the working one.
        disposables += productRepository.getProductCount(filterMap, gender)
            .standardSubscription()
            .subscribe({ productCount ->
                filterResult.value?.run {
                    // Only a response whose context equals the current active filter map updates
                    // the count.
                    if (productCount.context == this.activeFilterMap) {
                        setProductCount(productCount.totalCount)
                    }
                }
            }, { error ->
                CrashReporter.logException(error)
            })
    }

    private fun updateFilterCount(filterMap: FilterMap, gender: String, favorites: Boolean) {
        // Checked in order: favorites mode wins, then any active collection, and only otherwise a
        // product query.
        when {
            favorites -> updateCountByFavorites()
            filterMap.collections.any { it.active } -> updateCountByCollection(filterMap.collections.filter { it.active })
            else -> updateCountByProductQuery(filterMap, gender)
        }
    }

    /**
     * Stores the working value in the repository and logs the active filters as comma-joined
     * type:name pairs, such as "BRAND:x,COLOR:y"; the dialog closes even when there is no value.
     */
    override fun applyFilters() {
        filterResult.value?.also {
            productFilterRepository.setFilterResult(it)

            analyticsRepository.trackSelectContentEvent(
                AnalyticsEventType.PS_SELECT_FILTERS,
                it.activeFilterMap.activeFilters.joinToString(",") { filter -> "${filter.type}:${filter.name}" }
            )
        }

        view.closeDialog()
    }

    /**
     * Resets filters, first replacing a gender that is neither female nor male.
     */
    override fun onFilterReset() {
        filterResult.value?.also {
            val sex = it.sex

            if (!sex.isFemaleOrMale()) {
                // The target gender comes from the view config's fashion gender, else the
                // customer's profile gender, else N_A.
                disposables += customerRepository.loadCustomer()
                    .standardSubscription()
                    .subscribe({ customer ->
                        val targetGender = viewConfigRepository.readFashionGender()
                            ?: customer.profile?.gender
                            ?: Sex.N_A
                        // A gender that is still not female or male, such as N_A, becomes FEMALE.
                        this.resetFilter(it.copy(sex = if (targetGender.isFemaleOrMale()) targetGender else Sex.FEMALE))
                    }, { error ->
                        this.resetFilter(it.copy(sex = Sex.FEMALE))
                        // On a failed customer load the filters are still reset with FEMALE before
                        // the error is logged.
                        CrashReporter.logException(error)
                    })
            } else {
                resetFilter(it)
            }
        }
    }

    /**
     * Switches to favorites mode and resets every filter map of the new copy before emitting it.
     */
    override fun setFavorite() {
        filterResult.value?.also {
            val newResult = it.copy(contentType = FilterResult.ContentType.FAVORITES)
            newResult.allFilterMaps.forEach { filterMap -> filterMap.reset() }
            this.filterResult.onNext(newResult)
        }
    }

    /**
     * Changing gender resets the active map of the new copy and emits it, so the list and count
     * are rebuilt.
     */
    override fun setGender(gender: Sex) {
        filterResult.value?.also { fr ->
            val newResult = fr.copy(sex = gender)
            newResult.activeFilterMap.reset()
            this.filterResult.onNext(newResult)
        }
    }

    /**
     * Wires three streams: working value to view, likes to the favorites count, and the repository
     * result into the working value.
     */
    override fun subscribe() {
        // Every emission of the working value rebuilds the rows and requests a fresh count.
        disposables += filterResult.standardSubscription().subscribe { filterResult ->
            val filterMap = filterResult.activeFilterMap
            val gender = filterResult.sex
            val filterViewModel = createViewModel(filterMap, gender)

            val isAnyActive = filterViewModel.count { listItem -> listItem !is GenderItem && listItem !is FavoriteProductsItem } > 0

            view.apply {
                showSelectGenderLabel(!isAnyActive)
                showFilters(filterViewModel)
            }
            // This path passes the result's gender value for the product query.
            updateFilterCount(filterResult.activeFilterMap, filterResult.gender, filterResult.contentType == FilterResult.ContentType.FAVORITES)
        }

        // Counts only ProductLike entries among the likes, then redraws so the favorites row shows
        // the new number.
        disposables += likeRepository.getLikes()
            .map { likes -> likes.values.filterIsInstance<ProductLike>() }
            .map { productLikes -> productLikes.size }
            .standardSubscription()
            .subscribe({ result ->
                nLikes = result
                // A failed likes stream sets the count to 0.
                refresh()
            }, { error ->
                nLikes = 0
            })

        // Pair the stored filter result with the big-sale config flag
        disposables += Observable.combineLatest(
            productFilterRepository.subscribeForFilterResult(),
            configRepository.getConfigPropertyByNameObservable<Boolean>(SALE_MENU_BIG).onErrorReturn { false },
            { filterResultWrapper, saleMenuBig -> filterResultWrapper to saleMenuBig }
        )
            .standardSubscription()
            .subscribe {
                // Results that are still fetching or that failed are skipped, so the last working
                // value stays in place.
                when (it.first.status) {
                    BehaviourSubjectResultWrapper.ResultStatus.FAILED,
                    BehaviourSubjectResultWrapper.ResultStatus.FETCHING -> {/* noop */
                    }
                    else -> {
                        // The toggles mutate the held value in place, so the repository's value is
                        // copied before it becomes the working state.
                        it.first.value?.copy()?.deepCopy()?.apply {
                            val filterMap = this.activeFilterMap
                            this@ProductFilterPresenter.bigSale = it.second
                            // Each section opens when it has an active entry; for brands and
                            // categories an active direct child also counts.
                            filterCategoryEdits = filterCategoryEdits.copy(expanded = filterMap.collections.hasActiveCollections())
                            filterCategoryBrands = filterCategoryBrands.copy(expanded = filterMap.brands.hasActiveFilters())
                            filterCategoryCategories = filterCategoryCategories.copy(expanded = filterMap.categories.hasActiveFilters())
                            filterCategoryColors = filterCategoryColors.copy(expanded = filterMap.colors.hasActiveColors())
                            // Emitting here triggers the first subscription, which draws the list
                            // and fetches the count.
                            filterResult.onNext(this)
                        }
                    }
                }
            }
    }

    /**
     * Routes a tapped row to the matching toggle; rows of any other type are ignored.
     */
    override fun toggleActive(filter: ProductFilterListItem) {
        when (filter) {
            is SelectableFilterItem -> when (filter.filter) {
                is Filter -> toggleSelected(filter.filter)
                is ColorFilter -> toggleSelected(filter.filter)
                is CollectionFilter -> toggleSelected(filter.filter)
                else -> {
                }
            }
            is FilterCategoryItem -> filter.copy(expanded = !filter.expanded).also { filterCategory ->
                when (filterCategory.name) {
                    // Clauses are tested in order, so if two translated titles are equal, the
                    // first matching field is replaced; an unmatched title throws.
                    filterCategoryEdits.name -> this.filterCategoryEdits = filterCategory
                    filterCategoryBrands.name -> this.filterCategoryBrands = filterCategory
                    filterCategoryCategories.name -> this.filterCategoryCategories = filterCategory
                    filterCategoryColors.name -> this.filterCategoryColors = filterCategory
                    else -> throw IllegalStateException("unknown filter category")
                }
                // An expand or collapse only redraws, with no emission and no new count request.
                filterResult.value?.apply {
                    refreshView(this)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The list is cleared after disposing, so a later subscribe() starts with an empty set.
     */
    override fun unsubscribe() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        collectionDisposable?.dispose()
    }

    /**
     * True when any filter is active or has an active direct child. Example: an inactive parent
     * with one active child gives true.
     */
    private fun List<Filter>.hasActiveFilters() = this.any {
        it.active || it.filters.any { child ->
            child.active
        }
    }

    /**
     * True when at least one color, or one collection, is active.
     */
    private fun List<ColorFilter>.hasActiveColors() = this.count { it.active } > 0
    private fun List<CollectionFilter>.hasActiveCollections() = this.count { it.active } > 0
}
