/*
 * Holds one product filter result in a BehaviorSubject and refreshes it from the remote data
 * source once it is older than an hour, publishing FETCHING, REMOTE_UPDATE, LOCAL_UPDATE and
 * FAILED wrappers through a serialized view of that subject. Callers get the subject from
 * subscribeForFilterResult, which starts loadFilters only when the timestamp has expired. A fresh
 * load carries over active flags, collections, content type and the chosen sex from the previous
 * result. Toggling, setting and resetting push local updates, and a change of customer id or
 * country code triggers a reset.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository
import de.weldalio.apps.android.weldalio.data.products18.models.BaseFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Filter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductFilterRemoteDataSource
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import java.util.Date

class ProductFilterRepository(private val remoteDataSource: ProductFilterRemoteDataSource,
                              private val customerRepository: CustomerRepository,
                              private val viewConfigRepository: ViewConfigRepository) : ProductFilterDataSource {

    companion object {
        /**
         * Milliseconds: 60 * 60 * 1000 = 3,600,000.
         */
        private const val maxFilterAge = 60 * 60 * 1000 // 60min
    }

    /**
     * Starting at the epoch makes filterExpired true on the first subscribe, and invalidateFilters
     * returns it here to force the next load.
     */
    private var filterDate = Date(0)
    private val filterResult = BehaviorSubject.create<BehaviourSubjectResultWrapper<FilterResult, Any>>()
    /**
     * All emissions go through this serialized view because onNext is called from io, computation
     * and caller threads, while reads use filterResult.value directly.
     */
    private val serializedFilterResult: Subject<BehaviourSubjectResultWrapper<FilterResult, Any>> = filterResult.toSerialized()

    /**
     * Holds the running remote request, and is emptied with replace(null) on success or failure so
     * loadFilters can tell whether a request is still running.
     */
    private var remoteFilterDisposable = SerialDisposable()

    private var initDisposable: Disposable

    init {
        // Last seen customer and country; a change of either resets the filters
        var currentCustomerId: String? = null
        var currentCountryCode: String? = null

        initDisposable = customerRepository.loadCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ customer ->
                    if (currentCustomerId != null && currentCountryCode != null) {
                        if (currentCustomerId != customer.id || currentCountryCode != customer.countryCode) {
                            reset()
                        }
                    }

                    currentCustomerId = customer.id
                    currentCountryCode = customer.countryCode
                }, {})
    }

    /**
     * Expired once filterDate plus one hour lies before now, e.g. a load at 10:00 is expired at
     * 11:00:01.
     */
    private fun filterExpired() = (filterDate.time + maxFilterAge < Date().time)

    private fun invalidateFilters() {
        filterDate = Date(0)
    }

    private fun loadFilters() {
        // Returns only while a request is live; after replace(null), get() is null, the comparison
        // is false, and loading goes ahead.
        if (remoteFilterDisposable.get()?.isDisposed == false) {
            return
        }
        // Read before the FETCHING emission below, which replaces the subject's value with a
        // wrapper holding no result.
        val cachedGender = filterResult.value?.value?.sex
        val oldFilters = filterResult.value?.value
        val fashionGender = viewConfigRepository.readFashionGender()
        // blockingFirst blocks the calling thread until the customer repository emits.
        val profileGender = customerRepository.loadCustomer().blockingFirst().profile?.gender ?: Sex.NONE
        serializedFilterResult.onNext(BehaviourSubjectResultWrapper(null, null, BehaviourSubjectResultWrapper.ResultStatus.FETCHING))

        remoteFilterDisposable.set(remoteDataSource.getFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ filters ->
                    this.filterDate = Date()
                    preserveActive(oldFilters?.men, filters.men)
                    preserveActive(oldFilters?.women, filters.women)
                    preserveActive(oldFilters?.none, filters.none)

                    // Content type and collections from the previous result survive a reload, and
                    // fall back to DEFAULT and an empty list when there was none.
                    val contentType = oldFilters?.contentType ?: FilterResult.ContentType.DEFAULT

                    // Sex precedence is cached gender, then fashion gender, then profile gender,
                    // then Sex.NONE; with no previous result and a null fashion gender, the
                    // profile gender is used.
                    val result = filters.copy(
                            sex = cachedGender ?: fashionGender ?: profileGender,
                            collections = oldFilters?.collections ?: listOf(),
                            contentType = contentType)
                    serializedFilterResult.onNext(BehaviourSubjectResultWrapper(result, null, BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE))
                    // Emptying the slot without disposing lets the next loadFilters see no running
                    // request.
                    remoteFilterDisposable.replace(null)
                }, { error ->
                    serializedFilterResult.onNext(BehaviourSubjectResultWrapper(null, error, BehaviourSubjectResultWrapper.ResultStatus.FAILED))
                    remoteFilterDisposable.replace(null)
                    CrashReporter.logException(error)
                }))
    }

    /**
     * If there are already active filters, they should be preserved.
     */
    private fun preserveActive(oldFilters: FilterMap?, newFilters: FilterMap) {
        // With no previous result, the new filters keep the active flags they arrived with.
        if (oldFilters == null) {
            return
        }
        preserveActive(oldFilters.brands, newFilters.brands)
        preserveActive(oldFilters.colors, newFilters.colors)
        preserveActive(oldFilters.categories, newFilters.categories)
        preserveActive(oldFilters.custom, newFilters.custom)
    }

    /**
     * Does nothing while the subject holds no result, e.g. during FETCHING or after FAILED;
     * otherwise it clears collections and content type and invalidates the timestamp so the next
     * subscribe reloads.
     */
    override fun reset(onlyActive: Boolean) {
        val oldFilterResult = filterResult.value
        val oldFilterResultValue = oldFilterResult?.value
        if (oldFilterResult != null && oldFilterResultValue != null) {
            if (onlyActive) {
                oldFilterResultValue.activeFilterMap.reset()
            } else {
                oldFilterResultValue.men.reset()
                oldFilterResultValue.women.reset()
                oldFilterResultValue.none.reset()
            }
            invalidateFilters()
            serializedFilterResult.onNext(oldFilterResult.copy(
                    oldFilterResultValue.copy(
                            collections = listOf(),
                            contentType = FilterResult.ContentType.DEFAULT),
                    null,
                    BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE))
        }

    }

    /**
     * Replaces the whole result without touching filterDate, so expiry still follows the last
     * remote load.
     */
    override fun setFilterResult(filterResult: FilterResult) {
        serializedFilterResult.onNext(BehaviourSubjectResultWrapper(filterResult, null, BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE))
    }

    override fun subscribeForFilterResult(): Observable<BehaviourSubjectResultWrapper<FilterResult, Any>> {
        if (filterExpired()) {
            loadFilters()
        }
        return filterResult
    }

    /**
     * The Completable completes whether or not anything was toggled.
     */
    override fun toggleFilter(filter: BaseFilter): Completable {
        return Completable.create { emitter ->
            val oldFilterResultValue = filterResult.value?.value
            if (oldFilterResultValue != null) {
                val activeFilterMap = oldFilterResultValue.activeFilterMap
                var changedFilter: Iterable<BaseFilter>? = null

                // An unmatched type leaves changedFilter null, so nothing is toggled or emitted.
                when (filter.type) {
                    Filter.FilterType.Brand.rawValue -> changedFilter = activeFilterMap.brands
                    Filter.FilterType.Color.rawValue -> changedFilter = activeFilterMap.colors
                    // Categories are searched together with their nested filters, one level deep.
                    Filter.FilterType.Category.rawValue -> changedFilter = activeFilterMap.categories + activeFilterMap.categories.flatMap { it.filters }
                    Filter.FilterType.Custom.rawValue -> changedFilter = activeFilterMap.custom
                }

                val foundFilter = changedFilter?.find { it == filter }
                if (foundFilter != null) {
                    filter.active = !filter.active
                    // Re-emits the same mutated result object so subscribers see the flipped flag.
                    serializedFilterResult.onNext(BehaviourSubjectResultWrapper(oldFilterResultValue, null, BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE))
                }
            }
            emitter.safeOnComplete()
        }
    }

    private fun preserveActive(oldFilters: List<BaseFilter>, newFilters: List<BaseFilter>) {
        // A new filter becomes active only if an old filter with the same value was active; e.g.
        // old brand x active and new brands x and y give x active and y inactive.
        newFilters.forEach { it.active = oldFilters.find { oldFilter -> oldFilter.value == it.value }?.active == true }
    }
}
