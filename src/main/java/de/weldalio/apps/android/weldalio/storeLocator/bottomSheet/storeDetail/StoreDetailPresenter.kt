/*
 * Drives the store detail bottom sheet: it shows the selected store with its distance and
 * click-and-meet flag, marks whether it is the customer's favourite, and handles liking,
 * navigation, calling and private shopping. setStore feeds currentStoreSubject, and subscribe
 * wires three streams: the customer's favourite store, the store details, and the like state. Both
 * subjects are BehaviorSubjects, so a store set before subscribe is still shown once subscribe
 * runs. Every subscription goes into disposables, and unsubscribe disposes all of them together.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import android.net.Uri

import com.google.android.gms.maps.model.LatLng

import de.weldalio.apps.android.weldalio.addDefaultQueryParameters
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.location.LocationRepository
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.storeLocator.models.BottomSheetStateHeights
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper
import de.weldalio.apps.android.weldalio.toLatLng
import de.weldalio.apps.android.weldalio.util.CrashReporter

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.subjects.BehaviorSubject

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.disposables.Disposable

class StoreDetailPresenter(
	private val view: StoreDetailContract.View,
	private val close: () -> Unit,
	private val navigateTo: (Store) -> Unit,
	private val stateHeightsCalculated: (BottomSheetStateHeights) -> Unit,
	private val call: (Store) -> Unit,
	private val customerRepository: CustomerRepository,
	private val configRepository: ConfigRepository,
	private val storeRepository: StoreRepository,
	private val analyticsRepository: AnalyticsRepository,
	private val locationRepository: LocationRepository
) : StoreDetailContract.Presenter {
	/**
	 * Only the latest store is kept, and each new one re-runs the detail pipeline set up in
	 * subscribe.
	 */
	override fun setStore(store: Store) {
		currentStoreSubject.onNext(store)
	}

	private val disposables: MutableList<Disposable> = mutableListOf()

	private val currentStoreSubject: BehaviorSubject<Store> = BehaviorSubject.create()
	/**
	 * Holds the customer's favourite store, or Store.emptyInstance when the profile has no
	 * storeId.
	 */
	private val favStoreSubject: BehaviorSubject<Store> = BehaviorSubject.create()

	/**
	 * Holds the favourite as it was at the like click until the flow resolves, so
	 * changeFavouriteStore can tell whether the click adds or removes.
	 */
	private var tempFavStore: Store? = null

	/**
	 * Tracks only the newest location lookup so a slower lookup for a previous store cannot
	 * overwrite the details of the current one.
	 */
	private var locationDisposable: Disposable? = null

	init {
		view.setPresenter(this)
	}

	override fun onClose() {
		close.invoke()
	}

	override fun subscribe() {
		// concatMapSingle resolves the customer emissions one at a time, so favourites arrive in
		// the same order as the customers.
		disposables += customerRepository.loadCustomer()
				.concatMapSingle(::getFavStoreSingle)
				.standardSubscription()
				.subscribe(
						{
							favStoreSubject.onNext(it)
						},
						{ error ->
							CrashReporter.logException(error)
						}
				)

		// combineLatest emits again whenever either the store or the config flag changes; a config
		// error counts as private shopping disabled.
		disposables += Observable.combineLatest(
				currentStoreSubject,
				configRepository.getConfigPropertyByNameObservable<Boolean>("privateShoppingEnabled")
						.onErrorReturn { false }
		) { store: Store, enabled: Boolean -> Pair(store, enabled) }
				.concatMap { (store, enabled) ->
					val countryCode = customerRepository.loadCustomer().blockingFirst().countryCode
					// For example, with the flag off or no country code the result is (store,
					// false) and no store list is fetched.
					if (countryCode != null && enabled) {
						storeRepository.getClickAndMeetStores(countryCode)
								.map { stores -> Pair(store, stores.any { it.axId == store.axId }) }
								.onErrorReturn { Pair(store, false) }
					} else {
						Observable.just(Pair(store, false))
					}
				}
				.standardSubscription()
				.subscribe(
						{ (store, isClickAndMeetStore) ->
							val currentFavStore = favStoreSubject.value
							// Skipped until the favourite has loaded; the favStoreSubject
							// subscription below updates the like state later.
							if (currentFavStore != null) {
								view.toggleLike(isSameAs(store, currentFavStore))
							}
							view.changeLoadingSpinnerVisibility(true)
							locationDisposable?.dispose()
							// The invalid marker from getLocation yields a wrapper with a null
							// distance instead of a computed one.
							val disposable = getLocation()
									.toObservable()
									.standardSubscription()
									.subscribe(
											{ location ->
												view.showStoreDetails(if (location != LocationRepository.invalidLatLngInstance) StoreDistanceWrapper.from(store, location) else StoreDistanceWrapper(store, null), isClickAndMeetStore)
												view.changeLoadingSpinnerVisibility(false)
											},
											{ error ->
												CrashReporter.logException(error)
												view.changeLoadingSpinnerVisibility(false)
											}
									)
							locationDisposable = disposable
							// Also added to disposables so that unsubscribe ends a lookup that is
							// still running.
							disposables += disposable
						},
						{ error ->
							CrashReporter.logException(error)
						}
				)

		disposables += favStoreSubject
				.standardSubscription()
				.subscribe(
						{ favStore ->
							val currentStore = currentStoreSubject.value
							// Before any setStore the current store is null, so isSameAs returns
							// false.
							view.toggleLike(isSameAs(favStore, currentStore))
						},
						{ error ->
							CrashReporter.logException(error)
						}
				)
	}

	override fun unsubscribe() {
		disposables.forEach { it.dispose() }
		// Clearing lets a later subscribe start from an empty list.
		disposables.clear()
	}

	override fun onLikeClick() {
		// The button stays disabled until the flow ends; each end path re-enables it: an error
		// here, a declined dialog, or the result of changeFavouriteStore.
		view.changeFavButtonClickability(false)
		disposables += getCurrentUser()
				.standardSubscription()
				.subscribe(
						{ currentUser ->
							onStoreLiked(currentUser)
						},
						{ error ->
							CrashReporter.logException(error)
							view.changeFavButtonClickability(true)
						}
				)
	}

	override fun onChangeFavouriteStoreDialogResult(isAccepted: Boolean) {
		if (isAccepted) {
			changeFavouriteStore()
		} else {
			tempFavStore = null
			view.changeFavButtonClickability(true)
		}
	}

	override fun onNavigationClick() {
		currentStoreSubject.value?.let { store ->
			analyticsRepository.trackSelectContentEvent(AnalyticsEventType.SL_NAVIGATE_TO_STORE, store)
			navigateTo(store)
		}
	}

	override fun onPostLayout() {
		stateHeightsCalculated(view.layoutHeights)
	}

	override fun onPhoneClick() {
		currentStoreSubject.value?.let { store ->
			analyticsRepository.trackSelectContentEvent(AnalyticsEventType.SL_CALL_STORE, store)
			val phone = store.address?.phone
			// The call event is tracked even when the store has no phone number; the call itself
			// happens only when a non-blank number is present.
			if (!phone.isNullOrBlank()) {
				call(store)
			}
		}
	}

	override fun onPrivateShoppingClick() {
		// Both the customer and the config URL are read with blocking calls; any exception is
		// logged and no page is shown.
		try {
			currentStoreSubject.value?.let { store ->
				val customer = customerRepository.loadCustomer().blockingFirst()
				customer.countryCode?.let { countryCode ->
					var privateShoppingUrlString = configRepository
							.getConfigPropertyByNameObservable<String>("privateShoppingUrl")
							.blockingFirst()

					val uri = Uri.parse(privateShoppingUrlString).addDefaultQueryParameters(countryCode)

					// A store with an axId gets it appended as the storeNumber query parameter on
					// top of the default parameters.
					privateShoppingUrlString = if (store.axId != null) {
						uri.buildUpon()
								.appendQueryParameter("storeNumber", store.axId)
								.build()
								.toString()
					} else {
						uri.toString()
					}

					view.showPrivateShopping(privateShoppingUrlString)
				}
			}
		} catch (e: Exception) {
			CrashReporter.logException(e)
		}
	}

	private fun changeFavouriteStore() {
		currentStoreSubject.value?.let { currentStore ->
			val shouldRemove = isSameAs(currentStore, tempFavStore)
			val addToFav = !shouldRemove
			tempFavStore = null
			val newFav = currentStore.takeUnless { shouldRemove }
			disposables += customerRepository.setFavouriteStore(newFav)
					.standardSubscription()
					.subscribe(
							{
								view.changeFavButtonClickability(true)

								if (addToFav) {
									analyticsRepository.trackSelectContentEvent(AnalyticsEventType.SL_SELECT_MY_STORE, currentStore)
								} else {
									analyticsRepository.trackSelectContentEvent(AnalyticsEventType.SL_DESELECT_MY_STORE, currentStore)
								}
							},
							{ error ->
								CrashReporter.logException(error)
								view.changeFavButtonClickability(true)
							}
					)
		}
	}

	private fun getCurrentUser(): Single<Customer> {
		return customerRepository.loadCustomer().firstOrError()
	}

	private fun isSameAs(store: Store, other: Store?): Boolean {
		// Only objectId is compared, so two Store objects with the same objectId count as the same
		// store.
		return store.objectId == other?.objectId
	}

	private fun onStoreLiked(customer: Customer) {
		disposables += getFavStoreSingle(customer)
				.standardSubscription()
				.subscribe(
						{ favStore ->
							val currentStore = currentStoreSubject.value

							if (currentStore != null) {
								tempFavStore = favStore
								// The confirmation dialog appears only when a different favourite
								// with a non-empty objectId exists; the same store, or no real
								// favourite, goes straight to the change.
								if (!isSameAs(currentStore, favStore) && favStore.objectId.isNotEmpty()) {
									view.showChangeFavouriteStoreDialog()
								} else {
									changeFavouriteStore()
								}
							}
						},
						{ error ->
							CrashReporter.logException(error)
							view.changeFavButtonClickability(true)
						}
				)
	}

	private fun getFavStoreSingle(customer: Customer): Single<Store> {
		val storeId = customer.profile?.storeId
		// An empty or missing storeId maps to Store.emptyInstance, so the Single still emits a
		// value.
		return if (!storeId.isNullOrEmpty()) {
			storeRepository.getStoreById(storeId)
		} else {
			Single.just(Store.emptyInstance)
		}
	}

	private fun getLocation(): Single<LatLng> {
		// An error from the last-known lookup triggers a fresh fetch. Missing permission or
		// disabled location yields the invalid marker right away, so the distance is left out.
		return if (isLocationAvailable()) {
			// Without a last known location, fetch the current one and fall back to an invalid position after 5 seconds
			locationRepository.getLastKnownLocation()
					.map { it.toLatLng() }
					.onErrorResumeWith(
							locationRepository.fetchCurrentLocation()
									.map { it.toLatLng() }
									.timeout(5, TimeUnit.SECONDS, Single.just(LocationRepository.invalidLatLngInstance))
					)
		} else {
			Single.just(LocationRepository.invalidLatLngInstance)
		}
	}

	private fun isLocationAvailable() =
		view.isLocationPermissionGranted && locationRepository.isLocationEnabled()

}
