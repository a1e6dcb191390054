package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch

import com.google.android.gms.maps.model.LatLng
import de.weldalio.apps.android.weldalio.data.location.LocationRepository
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.storeLocator.models.BottomSheetStateHeights
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper
import de.weldalio.apps.android.weldalio.toLatLng
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Listens to a search input and provides suggestions to the user, depending on the favourite store and location of the user
 *
 * @property view the associated view
 * @property onSearch callback that is being triggered when a user starts searching
 * @property storeSelected callback that is being triggered when a user selects an available or the current favorite store
 * @property customerRepository repository that provides user data incl. storeId of the current favourite store
 * @property storeRepository repository that handles store requests
 * @property locationRepository repository that provides access to the current location of the user
 *
 * @property storeSearchDisposable disposable of the current store search.
 * Will be disposed on the next invocation of a new search
 */
class StoreSearchPresenter(
    private val view: StoreSearchContract.View,
    private val storeSelected: (StoreDistanceWrapper) -> Unit,
    private val stateHeightsCalculated: (BottomSheetStateHeights) -> Unit,
    private val onSearch: () -> Unit,
    private val onCancel: () -> Unit,
    private val customerRepository: CustomerRepository,
    private val storeRepository: StoreRepository,
    private val locationRepository: LocationRepository
) : StoreSearchContract.Presenter {

    private var initialStoreSuggestionsDisposable: Disposable? = null
    private var storeSearchDisposable: Disposable? = null
    private val disposables = mutableListOf<Disposable>()
    private val isInSearchingState = AtomicBoolean(false)
    private var isInCancelState = AtomicBoolean(false)

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        view.clearSearch()
        getInitialStoreSuggestions()
        // The customer stream can emit repeatedly, and each emission re-resolves the favourite
        // store.
        disposables += customerRepository.loadCustomer()
            .flatMapSingle { customer ->
                val profileStoreId = customer.profile?.storeId

                if (!profileStoreId.isNullOrEmpty()) {
                    storeRepository.getStoreById(profileStoreId)
                } else {
                    // An empty store stands in for "no favourite" instead of an error. Its empty
                    // objectId maps to null below.
                    Single.just(Store.emptyInstance)
                }
            }
            .standardSubscription()
            .subscribe(
                { store ->
                    view.favouriteStoreChanged(
                        if (store.objectId.isNotEmpty()) {
                            store
                        } else {
                            null
                        }
                    )
                },
                { view.favouriteStoreChanged(null) }
            )

        /**
         * Subscribe for user input. A debounce of 500 milliseconds is applied.
         */
        disposables += view
            .subscribeForUserInput()
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::processUserInput, { error -> CrashReporter.logException(error) })
    }

    override fun unsubscribe() {
        initialStoreSuggestionsDisposable?.dispose()
        storeSearchDisposable?.dispose()
        // Clearing the list lets a later subscribe start with a fresh set of disposables.
        disposables.forEach { disposable -> disposable.dispose() }
        disposables.clear()
    }

    override fun onCancelClick() {
        // Marks that the next processed input comes from the cancel.
        isInCancelState.set(true)
        view.clearSearch()
        getInitialStoreSuggestions()
        onCancel.invoke()
    }

    override fun onLayoutCompleted(headerHeight: Int, halfExpandedRatio: Float) {
        stateHeightsCalculated.invoke(BottomSheetStateHeights(headerHeight, halfExpandedRatio))
    }

    override fun onSearchFocus() {
        onSearch.invoke()
    }

    override fun onSelectStore(storeDistanceWrapper: StoreDistanceWrapper) {
        // The keyboard is hidden before the selection is passed on.
        view.hideKeyboard()
        storeSelected.invoke(storeDistanceWrapper)
    }

    /**
     * Fetches the user's favorite store and nearby stores to show them on the search view if there is no user input.
     * Shows the current user's favorite store at the first position, followed by the nearest stores (three suggestions in total).
     */
    private fun getInitialStoreSuggestions() {
        // Only one suggestion load runs at a time. A repeated call, such as on cancel, replaces
        // the pending one.
        initialStoreSuggestionsDisposable?.dispose()

        initialStoreSuggestionsDisposable = calculateDefaultStoreSuggestions()
            .standardSubscription()
            .subscribe(
                {
                    // Suggestions arriving during an active search are dropped. The search result
                    // takes precedence.
                    if (!isInSearchingState.get()) {
                        view.showInitialResults(it)
                    }
                },
                {
                    if (!isInSearchingState.get()) {
                        view.showInitialResults(emptyList())
                    }
                    CrashReporter.logException(it)
                }
            )
    }

    /**
     * Triggers a search for stores matching the text in [userInput].
     */
    private fun processUserInput(userInput: String) {
        // Disposes the previous search, so results for an older term cannot arrive after those for
        // a newer one.
        storeSearchDisposable?.dispose()
        if (isInSearchingState.getAndSet(false)) {
            view.changeProgressBarVisibility(false)
        }

        // The first input processed after a cancel keeps the shown list instead of blanking it.
        // The flag is reset here, so only that one input is affected.
        if (isInCancelState.get()) {
            isInCancelState.set(false)
        } else {
            view.showSearchResults(emptyList())
        }

        // Inputs shorter than two characters or only whitespace start no search, and the searching
        // flag stays unset.
        if (userInput.length < 2 || userInput.isBlank()) return

        // While set, late initial suggestions are not shown, so they cannot overwrite the search
        // results.
        isInSearchingState.set(true)
        view.changeProgressBarVisibility(true)

        storeSearchDisposable = getMatchingStoresFor(userInput)
            .flatMap { matchingStores ->
                if (isLocationAvailable()) {
                    locationRepository.getLastKnownLocation()
                        .map { location -> location.toLatLng() }
                        // fetch the current location if getLastKnownLocation() fails
                        .onErrorResumeWith(
                            locationRepository.fetchCurrentLocation()
                                .map { location -> location.toLatLng() }
                        )
                        // fall back to the invalid location if no location arrives within 5 seconds
                        .timeout(5, TimeUnit.SECONDS, Single.just(LocationRepository.invalidLatLngInstance))
                        .flatMap { location -> calculateAndSortByDistance(matchingStores, location) }
                } else {
                    // Without location access, stores keep the repository order and carry no
                    // distance.
                    Single.just(matchingStores.map { StoreDistanceWrapper(it, null) })
                }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { storeSearchResults ->
                    isInSearchingState.set(false)
                    view.showSearchResults(storeSearchResults)
                    view.changeProgressBarVisibility(false)
                },
                {
                    isInSearchingState.set(false)
                    view.changeProgressBarVisibility(false)
                    CrashReporter.logException(it)
                }
            )
    }

    /**
     * Calculates the distance to the user location for each of the matching [stores] and sorts them by that distance.
     *
     * @param stores the stores matching a user's search
     * @return a [Single] with the calculated StoreDistanceWrapper items
     */
    private fun calculateAndSortByDistance(
        stores: List<Store>,
        location: LatLng
    ) = Single.create<List<StoreDistanceWrapper>> { emitter ->
        val wrappedStores = stores.map { store ->
            StoreDistanceWrapper.from(store, location)
        }.sortedBy { storeDistanceWrapper ->
            storeDistanceWrapper.distance
        }
        emitter.safeOnSuccess(wrappedStores)
    }

    /**
     * Creates a list with the favorite store of the user (if any) followed by the nearest stores (three suggestions
     * in total), which can be shown below the search field as suggestions.
     */
    private fun calculateDefaultStoreSuggestions(): Single<List<StoreDistanceWrapper>> =
        Single.zip(
            getFavStore(),
            getLocation(),
            getAllStores(),
            { fetchedFavStore, location, stores ->
                val favStore = if (fetchedFavStore.objectId.isNotEmpty()) {
                    // The invalid location marks "no location". Distances are left null instead of
                    // being computed from it.
                    if (location != LocationRepository.invalidLatLngInstance) {
                        StoreDistanceWrapper.from(fetchedFavStore, location)
                    } else {
                        StoreDistanceWrapper(fetchedFavStore, null)
                    }
                } else {
                    null
                }

                val wrappedStores = if (location != LocationRepository.invalidLatLngInstance) {
                    stores.map { store ->
                        StoreDistanceWrapper.from(store, location)
                    }
                } else {
                    stores.map { store ->
                        StoreDistanceWrapper(store, null)
                    }
                }

                val result = mutableListOf<StoreDistanceWrapper>()

                favStore?.let { result.add(it) }

                // Nearest stores are only suggested when every store has a distance. Without a
                // usable location, the result holds just the favourite, or nothing. An empty store
                // list counts as calculated and adds nothing.
                val hasCalculatedDistances =
                    wrappedStores.isEmpty() || wrappedStores.all { it.distance != null }

                if (hasCalculatedDistances) {
                    // The favourite store takes the first of three slots, so two nearest stores
                    // are taken when it exists and three otherwise. For example, with a favourite
                    // and sorted stores [A, B, C, D], the slice is [A, B].
                    val subListIndexOfLastItem = if (favStore != null) {
                        2
                    } else {
                        3
                    }

                    val wrappedStoresSorted = wrappedStores.sortedBy { it.distance }

                    var initialSuggestionsWithoutFavStore =
                        wrappedStoresSorted.subList(0, minOf(subListIndexOfLastItem, wrappedStoresSorted.size))
                            .toMutableList()

                    // If the favourite is already among the nearest, it is dropped so it does not
                    // appear twice. The slot is refilled from the sorted list, so [A, B] with
                    // favourite A becomes [B, C] and the result is [favourite, B, C].
                    if (favStore != null && initialSuggestionsWithoutFavStore.contains(favStore)) {
                        initialSuggestionsWithoutFavStore.remove(favStore)

                        // replace the favourite store with the next nearest store, if there is one
                        val laterStoreIndexInWrappedStoreSorted = subListIndexOfLastItem
                        wrappedStoresSorted.getOrNull(laterStoreIndexInWrappedStoreSorted)?.let {
                            initialSuggestionsWithoutFavStore.add(it)
                        }
                    }

                    result.addAll(initialSuggestionsWithoutFavStore)
                }

                result
            }
        )

    /**
     * Checks whether a [store] object contains the search term. Search is not case sensitive.
     */
    private fun containsSearchTerm(store: Store, searchTerm: String): Boolean {
        // Locale.ROOT keeps lowercasing independent of the device language, so matching behaves
        // the same everywhere.
        val locale = Locale.ROOT
        val lowercaseSearchTerm = searchTerm.lowercase(locale)

        // Fields are checked in turn and the first match wins. A null address or field never
        // matches.
        if (store.address?.storeHeadline?.lowercase(locale)
                ?.contains(lowercaseSearchTerm) == true
        ) {
            return true
        }

        if (store.address?.city?.lowercase(locale)?.contains(lowercaseSearchTerm) == true) {
            return true
        }

        if (store.address?.addressLine1?.lowercase(locale)?.contains(lowercaseSearchTerm) ==
            true
        ) {
            return true
        }

        if (store.address?.addressLine2?.lowercase(locale)?.contains(lowercaseSearchTerm) ==
            true
        ) {
            return true
        }

        return store.address?.addressLine3?.lowercase(locale)
            ?.contains(lowercaseSearchTerm) == true
    }

    /**
     * Fetches all stores inside a [Single] from the [storeRepository].
     *
     * @return a list of [Store] objects
     */
    private fun getAllStores(): Single<List<Store>> =
        storeRepository.getAllStores()
            .first(emptyList())

    /**
     * Returns a list of stores matching the search term by searching for substrings. Search is not case sensitive.
     */
    private fun getMatchingStoresFor(searchTerm: String): Single<List<Store>> =
        getAllStores().map { all ->
            all.filter { store -> containsSearchTerm(store, searchTerm) }
        }

    private fun getFavStore() = customerRepository.loadCustomer()
        .first(Customer(countryCode = null))
        .flatMap {
            val customerStoreId = it.profile?.storeId

            if (!customerStoreId.isNullOrEmpty()) {
                storeRepository.getStoreById(customerStoreId)
            } else {
                Single.just(Store.emptyInstance)
            }
        }

    /**
     * Fetches the user location.
     */
    private fun getLocation(): Single<LatLng> =
        if (isLocationAvailable()) {
            // If the last known location fails, a fresh location is requested instead.
            locationRepository.getLastKnownLocation()
                .onErrorResumeWith(locationRepository.fetchCurrentLocation())
                .map { it.toLatLng() }
        } else {
            Single.just(LocationRepository.invalidLatLngInstance)
        }

    /**
     * Returns true if the user location can be used to calculate and display the distances to found stores and false if otherwise.
     */
    private fun isLocationAvailable() =
        view.isLocationPermissionGranted() && locationRepository.isLocationEnabled()
}
