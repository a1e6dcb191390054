/*
 * Runs a store-locator map screen. subscribe first checks location permission, then the location
 * setting, and only then calls onLocationAvailable. That method loads all stores and either
 * selects a preselected store, frames the user's position around the nearest store, or leaves the
 * map alone. In parallel it loads the customer, their country and favourite store, and moves the
 * map to that store or to the country centre. The view reads the selection and favourite back
 * through isSelectedStore and isFavoriteStore, so each field must be updated before
 * invalidateStore redraws a pin. Every Rx subscription goes into one CompositeDisposable.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.location.LocationRepository
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Loc
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.stores.models.Store.Companion.isEmpty
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.distanceTo
import de.weldalio.apps.android.weldalio.isPermissionGranted
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.toLatLng
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Implementation of [@StoreLocatorContract.Presenter][StoreLocatorContract.Presenter]
 */
internal class StoreLocatorPresenter(
  internal val view: StoreLocatorContract.View,
  private var  defaultStoreId: String?,
  private val customerRepository: CustomerRepository,
  private val countryRepository: CountryRepository,
  private val storeRepository: StoreRepository,
  private val locationRepository: LocationRepository,
  private val analyticsRepository: AnalyticsRepository,
  context: Context
) : StoreLocatorContract.Presenter {
  /**
   * Held weakly. Methods that need it return early when it is gone; onMapReady instead skips
   * enabling the my-location layer.
   */
  private val context: WeakReference<Context>
  /**
   * invalidate and unsubscribe clear this rather than dispose it, so the same presenter can
   * subscribe again afterwards.
   */
  private val disposables = CompositeDisposable()

  /**
   * The system permission prompt is shown at most once per presenter. A later check without
   * permission carries on with onLocationAvailable(false).
   */
  private var permissionAlreadyRequested = false
  /**
   * The location-settings resolution dialog is likewise offered at most once.
   */
  private var settingsInitiallyRequested = false
  private var currentFavStore: Store? = null
  private var currentSelectedStore: Store? = null
  /**
   * Kept so onMapReady can push the stores again when the map becomes ready after they were
   * loaded.
   */
  private var currentStores: List<Store> = emptyList()

  init {
    this.context = WeakReference(context)
    this.view.setPresenter(this)
  }

  /**
   * The returned function yields at most one element: the smallest distance from the location to
   * any store. It yields an empty list when there are no stores. showUserPosition uses that
   * distance as the bounds radius.
   */
  private fun getMinimumStoreDistance(location: Location): (List<Store>) -> List<Double> {
    return { stores ->
      stores.map { location.toLatLng().distanceTo(it.latLng) }
          .sorted()
          .take(1)
    }
  }

  /**
   * A store chosen during this session wins over defaultStoreId. The default applies only when
   * nothing is selected.
   */
  private fun getPreselectedStoreId(): String? {
    return if (currentSelectedStore?.objectId != null) currentSelectedStore?.objectId else defaultStoreId
  }

  /**
   * Radius 500 gives zoom 16, and each doubling lowers it by one. For example, 2000 gives 16 - 2 =
   * 14, and 700 gives 15.51, which toInt truncates to 15.
   */
  internal fun getZoomLevel(radius: Double): Int {
    return (16 - Math.log(radius / 500) / Math.log(2.0)).toInt()
  }

  /**
   * Starts two independent streams: the store list and the customer's favourite. The flag matters
   * only when no store is preselected.
   */
  private fun onLocationAvailable(locationAvailable: Boolean) {
    // Each branch of the store result hides this again, either directly or through selectStore or
    // showUserPosition, which hide it when they complete.
    view.showLoadIndicator(isLoading = true)

    this.disposables.add(
        this.storeRepository.getAllStores()
            .take(1)
            .standardSubscription()
            .subscribe({ stores ->
              currentStores = stores
              view.setStores(stores)

              // A preselected store takes priority over framing the user's position.
              val preselectedStoreId = getPreselectedStoreId()
              if (preselectedStoreId != null) {
                selectStore(preselectedStoreId)
              } else if (locationAvailable) {
                showUserPosition()
              } else {
                view.showLoadIndicator(isLoading = false)
              }
            }, {
              view.showLoadIndicator(isLoading = false)
              CrashReporter.logException(it)
            })
    )

    // Get the customer's store if set
    this.disposables.add(
        this.customerRepository.loadCustomer()
            .concatMapSingle { retrievedCustomer ->
              val countryCode = retrievedCustomer.countryCode ?: "DE"
              // A missing or empty storeId becomes the empty store instance, so the zip below
              // still emits.
              val storeId = retrievedCustomer.profile?.storeId

              val storeObservable: Single<Store> =
                if (!storeId.isNullOrEmpty()) {
                  this.storeRepository.getStoreById(storeId)
                } else {
                  Single.just(Store.emptyInstance)
                }

              // Waits for both the country and the store. An error from either reaches the logging
              // error consumer.
              Single.zip(
                  this.countryRepository.getCountryForCodeSingle(countryCode),
                  storeObservable,
                  BiFunction<Country, Store, Pair<Country, Store>> { country, store -> Pair(country, store) }
              )
            }
            .standardSubscription()
            .subscribe({
              // The new favorite is stored before the redraw, so isFavoriteStore already answers
              // with the new value. The old and the new favorite and the selection are redrawn
              // because their state may have changed.
              val currentFav = currentFavStore
              currentFavStore = it.second
              if (currentFav != null) {
                view.invalidateStore(currentFav)
              }
              val currentSelected = currentSelectedStore
              if (currentSelected != null) {
                view.invalidateStore(currentSelected)
              }
              if (!it.second.isEmpty()) {
                view.invalidateStore(it.second)
              }

              // Without a favourite, the map moves to the country's coordinates. It is not moved
              // when both are 0.0.
              if (it.second.isEmpty()) {
                if (it.first.lat != 0.0 || it.first.lng != 0.0) {
                  val mapCenter = LatLng(it.first.lat, it.first.lng)

                  // The move is issued only after one store load finishes, whether that load
                  // succeeds or fails.
                  this.disposables.add(this.storeRepository.getAllStores()
                      .take(1)
                      .standardSubscription()
                      .subscribe({ _ ->
                        view.goToLocation(mapCenter)
                      }, {
                        view.goToLocation(mapCenter)
                      }))
                }
              } else {
                // The map centres on the customer's store, zoomed out to the country's stores.
                this.disposables.add(this.storeRepository.getAllStores()
                    .take(1)
                    .standardSubscription()
                    .subscribe(OnLocationAvailableStoresConsumer(this, it.second.latLng, it.first),
                        OnLocationAvailableErrorConsumer(this, it.second.latLng)))
              }
            }, { CrashReporter.logException(it) })
    )
  }

  /**
   * A result with an empty objectId counts as not found, and nothing is selected. Otherwise it
   * goes through the map-selection path with fromSearch false.
   */
  private fun selectStore(preselectedStoreId: String) {
    this.disposables.add(
        this.storeRepository.getStoreById(preselectedStoreId)
            .standardSubscription()
            .subscribe({
              view.showLoadIndicator(isLoading = false)
              if (it.objectId.isNotEmpty()) {
                this.selectStore(it, false)
              }
            }, {
              view.showLoadIndicator(isLoading = false)
              CrashReporter.logException(it)
            })
    )
  }

  /**
   * Frames the same box around the store that a search selection uses.
   */
  private fun showStoreInMap(store: Store) {
    val latLng = store.latLng
    view.showMapArea(
        toBounds(LatLng(latLng.latitude, latLng.longitude),
            PIN_AREA_RADIUS),
        AREA_BOUNDS_PADDING
    )
  }

  /**
   * Fetches the location, then the first emitted store list, and reduces that list to the nearest
   * store distance. After 10 seconds the timeout substitutes the invalid sentinel, so the
   * indicator hides and the map stays put.
   */
  private fun showUserPosition() {
    this.disposables.add(
        this.locationRepository.fetchCurrentLocation()
            .flatMap { location ->
              this.storeRepository.getAllStores()
                  .firstOrError()
                  .map(getMinimumStoreDistance(location))
                  .map { distances -> Pair(location.toLatLng(), distances) }
            }
            .timeout(10, TimeUnit.SECONDS,
                Single.just(Pair(LocationRepository.invalidLatLngInstance, emptyList<Double>())))
            .standardSubscription()
            .subscribe({
              view.showLoadIndicator(isLoading = false)
              // The sentinel marks a timed-out location. In that case the map is not moved.
              if (it.first != LocationRepository.invalidLatLngInstance) {
                val userPin = it.first

                // Using the nearest-store distance as the radius keeps that store inside the box
                // around the user. With no stores, the radius falls back to 500.
                view.showMapArea(
                    if (it.second.isEmpty()) toBounds(
                        LatLng(userPin.latitude, userPin.longitude), PIN_AREA_RADIUS
                    ) else toBounds(
                        LatLng(userPin.latitude, userPin.longitude), it.second.first()
                    ),
                    AREA_BOUNDS_PADDING
                )
              }
            }, {
              view.showLoadIndicator(isLoading = false)
              CrashReporter.logException(it)
            })
    )
  }

  /**
   * Offsets the centre by radius along the two diagonals, so each corner lies radius away. The
   * half-side is therefore about radius times 0.707: with 500 the box extends roughly 354 m each
   * way.
   */
  private fun toBounds(center: LatLng, radius: Double): LatLngBounds {
    val southwest = SphericalUtil.computeOffset(center, radius, 225.0)
    val northeast = SphericalUtil.computeOffset(center, radius, 45.0)
    return LatLngBounds(southwest, northeast)
  }

  /**
   * Either fine or coarse permission is enough to go on to the settings check.
   */
  private fun validateLocationPermission() {
    val context = this.context.get() ?: return

    if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION,
            context)
        && !isPermissionGranted(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            context
        )
    ) {
      // On the second pass after a refusal, stores still load without location.
      if (!this.permissionAlreadyRequested) {
        this.permissionAlreadyRequested = true
        view.showPermissionRequest()
      } else {
        this.onLocationAvailable(false)
      }
    } else {
      this.validateLocationSetting()
    }
  }

  /**
   * The success callback needs fine permission to enable the my-location layer and button. With
   * coarse only, it continues as if no location were available.
   */
  private fun validateLocationSetting() {
    val context = this.context.get() ?: return
    view.checkSettingsEnabled({
      if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
        view.enableMyLocation()
        view.changeLocationButtonClickability(true)
        this.onLocationAvailable(true)
      } else {
        this.onLocationAvailable(false)
      }
    }, {
      // Only resolvable errors lead on to onLocationAvailable. Other errors are logged and no
      // stores are loaded.
      if (it is ResolvableApiException) {
        if (!this.settingsInitiallyRequested) {
          this.settingsInitiallyRequested = true
          // If the resolution intent cannot be sent, loading continues without location.
          try {
            view.showLocationSettings(it, true)
          } catch (sendEx: IntentSender.SendIntentException) {
            this.onLocationAvailable(false)
          }
        } else {
          this.onLocationAvailable(false)
        }
      } else {
        CrashReporter.logException(it)
      }
    })
  }

  /**
   * Returns the largest distance from the store to the four corners of the coordinates' bounding
   * box. For example, with coordinates spanning lat 47 to 55 and lng 6 to 15, the corners are
   * (47,6), (47,15), (55,6) and (55,15). minOf throws NoSuchElementException on an empty list.
   */
  internal fun calculateMaxDistance(coordinates: List<Loc>, storeLatLng: LatLng): Double {
    val minLat = coordinates.minOf { it.lat }
    val minLng = coordinates.minOf { it.lng }
    val maxLat = coordinates.maxOf { it.lat }
    val maxLng = coordinates.maxOf { it.lng }

    return listOf(LatLng(minLat, minLng),
        LatLng(minLat, maxLng),
        LatLng(maxLat, minLng),
        LatLng(maxLat, maxLng))
        .maxOf {
          storeLatLng.distanceTo(it)
        }
  }

  /**
   * Drops every running stream and restarts the whole permission chain. The flags keep the prompts
   * from appearing again.
   */
  override fun invalidate() {
    this.disposables.clear()
    this.validateLocationPermission()
  }

  /**
   * An empty objectId never matches, so the empty favourite instance marks no pin.
   */
  override fun isFavoriteStore(store: Store): Boolean {
    return store.objectId.isNotEmpty() && store.objectId == this.currentFavStore?.objectId
  }

  override fun isSelectedStore(store: Store): Boolean {
    return store.objectId.isNotEmpty() && store.objectId == this.currentSelectedStore?.objectId
  }

  /**
   * A store without a phone number does nothing.
   */
  override fun onCall(store: Store) {
    store.address?.phone?.let { view.callNumber(it) }
  }

  override fun onLocationButtonClicked() {
    // The empty error callback means the button does nothing while location settings are off.
    this.view.checkSettingsEnabled({ onMyLocationButtonClicked() }, {})
  }

  override fun onLocationPermissionInteraction(permissionGranted: Boolean) {
    this.view.changeLocationButtonVisibility(permissionGranted)
    if (permissionGranted) {
      this.analyticsRepository.trackEvent(AnalyticsEventType.SL_LOCATION_ENABLED)
    } else {
      this.analyticsRepository.trackEvent(AnalyticsEventType.SL_LOCATION_DENIED)
    }
  }

  /**
   * The map can become ready after the stores arrived, so they are handed over again.
   */
  override fun onMapReady() {
    val context = this.context.get()
    if (context != null && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
      this.view.enableMyLocation()
    }

    if (this.currentStores.isNotEmpty()) {
      this.view.setStores(this.currentStores)
    }
  }

  override fun onMyLocationButtonClicked() {
    val context = this.context.get() ?: return

    // Coarse permission is enough here, unlike the fine-only check in validateLocationSetting.
    if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, context)
        || isPermissionGranted(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            context
        )
    ) {
      // Disabling the button prevents parallel fetches. Both callbacks enable it again.
      this.view.changeLocationButtonClickability(false)
      this.view.showLoadIndicator(isLoading = true)

      this.disposables.add(
          this.locationRepository.fetchCurrentLocation()
              .standardSubscription()
              .subscribe({
                this.view.changeLocationButtonClickability(true)
                this.view.showLoadIndicator(isLoading = false)
                this.view.goToLocation(LatLng(it.latitude, it.longitude))
                this.analyticsRepository.trackSelectContentEvent(
                    AnalyticsEventType.SL_MOVE_TO_USER_POSITION
                )
              }, {
                this.view.changeLocationButtonClickability(true)
                this.view.showLoadIndicator(isLoading = false)
                Timber.e(it)
              })
      )

    } else {
      this.view.showRequestReasonDialog()
    }
  }

  override fun onStartNavigation(store: Store) {
    this.view.startNavigation(LatLng(store.latLng.latitude, store.latLng.longitude))
  }

  /**
   * The field is cleared before the redraw, so isSelectedStore already reports false for that pin.
   */
  override fun onStoreDetailsClosed() {
    val currentSelectedStore = this.currentSelectedStore
    this.currentSelectedStore = null

    this.view.showStoreSearch()
    if (currentSelectedStore != null) {
      this.view.invalidateStore(currentSelectedStore)
    }
  }

  /**
   * Consulted only on the next onLocationAvailable, and only when nothing is selected.
   */
  override fun setDefaultStoreId(defaultStoreId: String?) {
    this.defaultStoreId = defaultStoreId
  }

  /**
   * The button stays disabled until validateLocationSetting enables it with fine permission.
   */
  override fun subscribe() {
    this.view.changeLocationButtonClickability(false)
    this.validateLocationPermission()
  }

  override fun unsubscribe() {
    this.disposables.clear()
  }

  /**
   * The field is set before the redraws, so the previous pin draws as unselected and the new one
   * as selected. Both branches frame the same box; only the analytics event differs.
   */
  override fun selectStore(store: Store, fromSearch: Boolean) {
    val prevSelectedStore = this.currentSelectedStore
    this.currentSelectedStore = store

    this.view.halfExpandBottomSheet()
    this.view.showDetailsForStore(store)
    if (prevSelectedStore != null) {
      this.view.invalidateStore(prevSelectedStore)
    }
    this.view.invalidateStore(store)

    if (fromSearch) {
      this.view.showMapArea(
          toBounds(LatLng(store.latLng.latitude, store.latLng.longitude), PIN_AREA_RADIUS),
          AREA_BOUNDS_PADDING
      )
      this.analyticsRepository.trackSelectContentEvent(
          AnalyticsEventType.SL_SELECT_STORE_IN_SEARCH,
          store
      )
    } else {
      this.showStoreInMap(store)
      this.analyticsRepository.trackSelectContentEvent(AnalyticsEventType.SL_SELECT_STORE_ON_MAP,
          store)
    }
  }

  companion object {
    // In meters
    private const val PIN_AREA_RADIUS = 500.0

    /**
     * Passed with every bounds given to showMapArea.
     */
    private const val AREA_BOUNDS_PADDING = 250
  }
}
