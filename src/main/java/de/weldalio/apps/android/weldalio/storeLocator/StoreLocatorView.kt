/*
 * Hosts a map and a bottom sheet that switches between a store search panel and a store detail
 * panel, acting as the view side of a presenter-driven store locator. onViewCreated builds both
 * panels with their presenters, adds the SupportMapFragment once (found again by tag) and requests
 * the map asynchronously. onMapReady styles the map, sets mapReady and tells the presenter, after
 * which setStores and invalidateStore feed stores into a lazily created ClusterManager. The
 * visible height of the bottom sheet becomes the map's bottom padding. The presenter is subscribed
 * in onResume, or in setPresenter when already resumed, and unsubscribed in onPause.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

import dagger.hilt.android.AndroidEntryPoint

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.location.LocationRepository
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentStoreLocatorViewBinding
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.startActivityIfResolvable
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail.StoreDetailContract
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail.StoreDetailFragment
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail.StoreDetailPresenter
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch.StoreSearchContract
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch.StoreSearchFragment
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch.StoreSearchPresenter
import de.weldalio.apps.android.weldalio.storeLocator.models.BottomSheetStateHeights
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper
import de.weldalio.apps.android.weldalio.util.CrashReporter

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.min

import timber.log.Timber

import io.reactivex.rxjava3.disposables.Disposable

/**
 * The Hilt-generated base class performs the field injection of the repositories below, so they
 * are usable by the time onViewCreated builds the child presenters that receive them.
 */
@AndroidEntryPoint
class StoreLocatorView : StoreLocatorContract.View, OnMapReadyCallback, Hilt_StoreLocatorView() {

    /**
     * Every entry is disposed and the list cleared in onPause.
     */
    private val disposables = mutableListOf<Disposable>()
    /**
     * Reused scratch rectangle that getGlobalVisibleRect fills in adjustWatermark, so slide events
     * allocate no new Rect.
     */
    private val bottomSheetBounds = Rect()
    /**
     * Null until configureMap runs from onMapReady; map calls go through safe calls, so they do
     * nothing before then.
     */
    private var genericMap: GoogleMap? = null
    /**
     * Created on first use by getClusterManager and bound to whatever map genericMap holds at that
     * moment.
     */
    private var clusterManager: ClusterManager<Store>? = null
    /**
     * Bounds and pixel padding of a camera move that could not be applied yet; the map-loaded
     * callback set in configureMap replays it once and resets it to null.
     */
    private var mapAreaToSelect: Pair<LatLngBounds, Int>? = null
    override var loadIndicatorHorizontal: ContentLoadingProgressBar? = null
    /**
     * The two panel views and their presenters are created together in onViewCreated; the
     * presenters receive lambdas that route back into this view and its presenter.
     */
    private var detailFragment: StoreDetailContract.View? = null
    private var searchFragment: StoreSearchContract.View? = null
    private var detailPresenter: StoreDetailContract.Presenter? = null
    private var searchPresenter: StoreSearchContract.Presenter? = null
    /**
     * Assigned only at the end of onViewCreated, so state changes requested before then are
     * silently dropped.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<CardView>? = null
    /**
     * Set in onMapReady before anything else; setStores, invalidateStore and showMapArea check it,
     * so the cluster manager is only built once the map exists.
     */
    private var mapReady: Boolean = false
    /**
     * Writable only through setPresenter, which also handles subscribing when the fragment is
     * already resumed.
     */
    override var presenter: StoreLocatorContract.Presenter? = null
        private set

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    /**
     * Builds a new search panel and its presenter, wiring store selection to
     * presenter.selectStore, height reports to setBottomSheetStateHeights, and requests to expand
     * or half-expand the sheet. Only the fragment is returned; the presenter is kept in
     * searchPresenter.
     */
    private fun createSearchView(): StoreSearchFragment {
        val content = StoreSearchFragment()
        searchPresenter = StoreSearchPresenter(
            content,
            { store: StoreDistanceWrapper -> presenter?.selectStore(store.store) },
            { stateHeights: BottomSheetStateHeights ->
                setBottomSheetStateHeights(stateHeights)
            },
            { expandBottomSheet() },
            {
                // The half-expand is posted 200 ms later on the root view; when the view no longer
                // exists nothing is posted.
                view?.postDelayed({
                    halfExpandBottomSheet()
                }, 200)
            },
            customerRepository,
            storeRepository,
            locationRepository
        )
        return content
    }

    /**
     * Builds a new detail panel and its presenter; closing, navigation and call requests are
     * forwarded to this view's presenter, and height reports resize the bottom sheet.
     */
    private fun createDetailView(): StoreDetailFragment {
        val content = StoreDetailFragment()
        detailPresenter = StoreDetailPresenter(
            content,
            { presenter?.onStoreDetailsClosed() },
            { store: Store -> presenter?.onStartNavigation(store) },
            { stateHeights: BottomSheetStateHeights ->
                setBottomSheetStateHeights(stateHeights)
            },
            { store -> presenter?.onCall(store) },
            customerRepository,
            configRepository,
            storeRepository,
            analyticsRepository,
            locationRepository
        )
        return content
    }

    /**
     * Valid only between onCreateView and onDestroyView and throws IllegalStateException outside
     * that window, so code that can run late either checks the lifecycle first or reads _binding
     * directly.
     */
    private val binding: FragmentStoreLocatorViewBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")
    /**
     * Cleared in onDestroyView so the fragment keeps no reference to a destroyed view hierarchy.
     */
    private var _binding: FragmentStoreLocatorViewBinding? = null

    /**
     * Creates the manager on first use: a cluster tap zooms to fit its members, a custom renderer
     * draws size-banded cluster icons and favourite or selected store markers, and the map
     * forwards camera-idle and marker-click events to the manager so it reclusters after zooming
     * and its listeners fire. Later calls return the same instance. If no manager exists and the
     * context is null, the closing !! throws a NullPointerException.
     */
    private fun getClusterManager(): ClusterManager<Store> {
        val context = context
        if (clusterManager == null && context != null) {
            clusterManager = ClusterManager<Store>(context, genericMap)
            clusterManager?.apply {
                setOnClusterClickListener { cluster ->
                    return@setOnClusterClickListener if (cluster != null) {
                        // Absolute latitude and longitude offset of each member from the cluster
                        // centre; the LatLng only holds the pair of numbers.
                        val distances =
                            cluster.items.map {
                                LatLng(
                                    abs(cluster.position.latitude - it.latLng.latitude),
                                    abs(cluster.position.longitude - it.latLng.longitude)
                                )
                            }
                        // The largest offset on each axis is taken separately; both are null only
                        // for a cluster without items, and then 0.1 degrees is used.
                        val furthestByLatitude = distances.maxByOrNull { it.latitude }
                        val furthestByLongitude = distances.maxByOrNull { it.longitude }

                        // Bounds are symmetric around the cluster centre. Example: centre (52.0,
                        // 13.0) with members at (52.2, 13.1) and (51.9, 12.7) gives offsets (0.2,
                        // 0.1) and (0.1, 0.3), so the bounds run from (51.8, 12.7) to (52.2,
                        // 13.3).
                        val bounds = LatLngBounds(
                            LatLng(
                                cluster.position.latitude - (furthestByLatitude?.latitude ?: 0.1),
                                cluster.position.longitude - (furthestByLongitude?.longitude
                                    ?: 0.1)
                            ),
                            LatLng(
                                cluster.position.latitude + (furthestByLatitude?.latitude ?: 0.1),
                                cluster.position.longitude + (furthestByLongitude?.longitude
                                    ?: 0.1)
                            )
                        )

                        // Jumps without animation so that every member fits inside the map with a
                        // 32 dp margin converted to pixels; returning true marks the tap as
                        // handled.
                        genericMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                32.dpToPixel(context)
                            )
                        )
                        true
                    } else {
                        // A null cluster leaves the tap unhandled.
                        false
                    }
                }

                // The renderer's constructor needs the manager itself, which is non-null here
                // because it was just created.
                clusterManager?.let {
                    setRenderer(object : DefaultClusterRenderer<Store>(
                        context, genericMap, it
                    ) {

                        // The plain unselected marker is built once per renderer and reused for
                        // most single-store markers.
                        private var defaultMapMarker: BitmapDescriptor? = getDefaultMapMarker(context)

                        // Draws the cluster count as text centred in a square layout whose size
                        // and background grow with the cluster size, then lets IconGenerator turn
                        // it into a bitmap. Returns null when the fragment has no context.
                        private fun createIcon(cluster: Cluster<Store>): BitmapDescriptor? {
                            return this@StoreLocatorView.context?.let { context ->
                                val iconGenerator = IconGenerator(context)

                                //region gives the icon a size based on the cluster size
                                val sizeInDp = when (cluster.size) {
                                    in 1..10 -> {
                                        // Ranges are tested in order, so shared boundaries fall
                                        // into the lower band: 10 gets 36 dp, 30 gets 48 dp, 100
                                        // gets 56 dp, 200 gets 84 dp, and 201 or more get 104 dp.
                                        iconGenerator.setBackground(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.cluster_marker_background
                                            )
                                        )

                                        36
                                    }
                                    in 10..30 -> {
                                        iconGenerator.setBackground(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.cluster_marker_background_intensity_1
                                            )
                                        )

                                        48
                                    }
                                    in 30..100 -> {
                                        iconGenerator.setBackground(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.cluster_marker_background_intensity_2
                                            )
                                        )

                                        56
                                    }
                                    in 100..200 -> {
                                        iconGenerator.setBackground(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.cluster_marker_background_intensity_3
                                            )
                                        )

                                        84
                                    }
                                    else -> {
                                        // Uses the same background as the 100..200 band; above 200
                                        // only the size grows.
                                        iconGenerator.setBackground(
                                            ContextCompat.getDrawable(
                                                context,
                                                R.drawable.cluster_marker_background_intensity_3
                                            )
                                        )

                                        104
                                    }
                                }

                                // The square edge is the band size converted from dp, e.g. a
                                // cluster of 25 stores falls in the 48 dp band.
                                val layout = RelativeLayout(context)
                                layout.layoutParams = RelativeLayout.LayoutParams(
                                    sizeInDp.dpToPixel(context),
                                    sizeInDp.dpToPixel(context)
                                )

                                val textView = AppCompatTextView(context)
                                TextViewCompat.setTextAppearance(
                                    textView,
                                    R.style.NY_TextAppearance_MapCluster
                                )
                                // The label is the number of stores in the cluster.
                                textView.text = cluster.size.toString()

                                val textLayoutParams = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                )
                                // Keeps the label centred whatever the square size.
                                textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                                textView.layoutParams = textLayoutParams

                                val padding = 2

                                // Extra right and bottom padding on a centred wrap-content view
                                // nudges the visible text slightly up and to the left.
                                textView.setPadding(0, 0, padding.dpToPixel(context), padding.dpToPixel(context))

                                layout.addView(textView)
                                // makeIcon measures and draws this layout on top of the background
                                // chosen above.
                                iconGenerator.setContentView(layout)

                                BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
                            }
                        }

                        // A new cluster marker gets its size-banded icon before it is first drawn.
                        override fun onBeforeClusterRendered(
                            cluster: Cluster<Store>,
                            markerOptions: MarkerOptions
                        ) {
                            markerOptions.icon(createIcon(cluster))
                        }

                        // An existing cluster marker reused for a changed cluster gets a fresh
                        // icon, so the count and band stay current.
                        override fun onClusterUpdated(
                            cluster: Cluster<Store>,
                            marker: Marker
                        ) {
                            marker.setIcon(createIcon(cluster))
                        }

                        // Single stores get position and title here; the icon is chosen after
                        // rendering because it depends on presenter state.
                        override fun onBeforeClusterItemRendered(
                            item: Store,
                            markerOptions: MarkerOptions
                        ) {
                            markerOptions.position(item.latLng)
                                .title(item.composeTitle().toString())
                        }

                        // Picks favourite or plain artwork, each enlarged when the store is
                        // selected; with a null presenter both checks yield null, which counts as
                        // neither favourite nor selected.
                        override fun onClusterItemRendered(
                            store: Store,
                            marker: Marker
                        ) {
                            this@StoreLocatorView.context?.let { context ->
                                val isFav = presenter?.isFavoriteStore(store)
                                val isSelected = presenter?.isSelectedStore(store)

                                // decide icon
                                val icon = when {
                                    isFav == true && isSelected == true ->
                                        getFavouriteMapMarker(context, isSelected = true)
                                    isFav == true && isSelected != true ->
                                        getFavouriteMapMarker(context)
                                    isFav != true && isSelected == true ->
                                        getDefaultMapMarker(context, isSelected = true)
                                    else -> {
                                        // Uses the cached plain marker and builds one only when
                                        // that cache is null.
                                        defaultMapMarker
                                            ?: run { getDefaultMapMarker(context) }
                                    }
                                }

                                // set icon to marker
                                marker.setIcon(icon)
                            }
                        }

                        // Keeps a reused marker in step with the store's current position and
                        // title; the icon is left untouched.
                        override fun onClusterItemUpdated(item: Store, marker: Marker) {
                            marker.position = item.latLng
                            marker.title = item.composeTitle().toString()
                        }
                    })
                }
                // Taps on single stores go to mapMarkerClickListener.
                setOnClusterItemClickListener(mapMarkerClickListener)
                genericMap?.setOnCameraIdleListener(clusterManager)
                genericMap?.setOnMarkerClickListener(clusterManager)
            }
        }
        return clusterManager!!
    }

    /**
     * Selects the tapped store in the presenter and always returns true, so the tap counts as
     * handled even when the store is null.
     */
    private val mapMarkerClickListener = ClusterManager.OnClusterItemClickListener<Store> { store ->
        store?.let { presenter?.selectStore(it) }
        true
    }

    /**
     * Registered in a property initializer, i.e. while the fragment is constructed, as the
     * Activity Result API requires registration before the fragment is created; the grant result
     * is forwarded to the presenter.
     */
    private val locationPermissionResultListener =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            presenter?.onLocationPermissionInteraction(isGranted)
        }

    /**
     * Sets the map's bottom padding to the on-screen height of the bottom sheet, capped at its
     * half-expanded height, so map controls and the centre used by camera moves stay above the
     * sheet. Example: a 1000 px map with ratio 0.5 caps at 500; a sheet showing 700 px gives 500,
     * one showing 300 px gives 300. Nothing happens without a binding or when the sheet is not on
     * screen.
     */
    private fun adjustWatermark() {
        _binding?.storeLocatorBottomSheet?.apply {
            val bottomSheetBehavior =
                BottomSheetBehavior.from(binding.storeLocatorBottomSheet)
            val halfExpandedHeight =
                (binding.mapFragmentContainer.height * bottomSheetBehavior.halfExpandedRatio).toInt()
            if (getGlobalVisibleRect(bottomSheetBounds)) {
                genericMap?.setPadding(
                    0,
                    0,
                    0,
                    min(bottomSheetBounds.height(), halfExpandedHeight)
                )
            }
        }
    }

    /**
     * Applies the heights reported by a panel only when the ratio lies strictly between 0 and 1,
     * because BottomSheetBehavior rejects other half-expanded ratios; a ratio of 1.0 therefore
     * also leaves the peek height unchanged. The padding is recomputed 100 ms later, once the
     * sheet has taken its new sizes, and only if the fragment is still resumed.
     */
    private fun setBottomSheetStateHeights(stateHeights: BottomSheetStateHeights) {
        bottomSheetBehavior?.let { behavior ->
            val halfExpandedRatio = stateHeights.halfExpandedRatio
            if (halfExpandedRatio > 0f && halfExpandedRatio < 1f) {
                behavior.peekHeight = stateHeights.collapsedHeight
                behavior.halfExpandedRatio = halfExpandedRatio
                Handler(Looper.getMainLooper()).postDelayed({
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        adjustWatermark()
                    }
                }, 100)
            }
        }
    }

    /**
     * Chooses the night or day map style from the UI mode, logging a style that fails to parse and
     * catching a missing raw resource. Then hides the map's own location and zoom buttons, stores
     * the map for the rest of the class, and registers the replay of a pending camera request.
     */
    private fun configureMap(googleMap: GoogleMap) {
        try {
            if (isAdded) {
                val hasMapStyle = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        if (resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES) {
                            R.raw.style_json_night
                        } else {
                            R.raw.style_json
                        }
                    )
                )

                if (!hasMapStyle) {
                    CrashReporter.log("No success parsing map style")
                }
            }
        } catch (e: Resources.NotFoundException) {
            CrashReporter.logException(e)
        }

        with(googleMap.uiSettings) {
            isMyLocationButtonEnabled = false
            isZoomControlsEnabled = false
        }
        genericMap = googleMap
        // The pending area is applied only after the map has loaded, because a bounds update with
        // padding needs a laid-out map; it is cleared afterwards so it runs once.
        googleMap.setOnMapLoadedCallback {
            mapAreaToSelect?.let {
                showMapArea(it.first, it.second)
                mapAreaToSelect = null
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer prefilled with the number; it is started only when some
     * activity resolves it, and nothing happens when the fragment is detached.
     */
    override fun callNumber(number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        activity?.let {
            if (intent.resolveActivity(it.packageManager) != null) {
                startActivityIfResolvable(intent)
            }
        }
    }

    /**
     * Requests arriving while not resumed are dropped, not queued.
     */
    override fun changeLocationButtonClickability(clickable: Boolean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.buttonMyLocation.isClickable = clickable
        }
    }

    /**
     * Like changeLocationButtonClickability, this only takes effect while resumed; GONE removes
     * the button from the layout.
     */
    override fun changeLocationButtonVisibility(visible: Boolean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.buttonMyLocation.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * When detached, the location check is skipped and neither listener is called.
     */
    override fun checkSettingsEnabled(
        successListener: OnSuccessListener<Any>,
        failureListener: OnFailureListener
    ) {
        context?.let { context ->
            locationRepository.isLocationAvailable(context, successListener, failureListener)
        }
    }

    /**
     * Shows the user's position on the map; the caller must already hold the location permission,
     * since the map throws a SecurityException otherwise. The layout's own location button is
     * shown as well.
     */
    override fun enableMyLocation() {
        genericMap?.isMyLocationEnabled = true
        changeLocationButtonVisibility(true)
    }

    override fun expandBottomSheet() {
        bottomSheetBehavior?.state = STATE_EXPANDED
    }

    /**
     * Both indicator getters go through binding, so they throw outside the view's lifetime.
     */
    override val loadIndicator get() = binding.storeLoadIndicator

    override val loadIndicatorContainer get() = binding.storeLoadIndicatorContainer

    /**
     * Half-expands the sheet first, then jumps to the location at the given zoom; before the map
     * is ready only the sheet changes.
     */
    override fun goToLocation(location: LatLng, zoom: Float) {
        halfExpandBottomSheet()
        genericMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom)
        )
    }

    override fun halfExpandBottomSheet() {
        bottomSheetBehavior?.state = STATE_HALF_EXPANDED
    }

    /**
     * Ignored until the map is ready; otherwise the store's marker data is refreshed and the map
     * reclustered.
     */
    override fun invalidateStore(store: Store) {
        if (!mapReady) return

        with(getClusterManager()) {
            updateItem(store)
            cluster()
        }
    }

    /**
     * The maps library is initialized before inflation so its factory classes, such as those used
     * for markers, can be used before the map itself is ready.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        context?.applicationContext?.let { applicationContext ->
            MapsInitializer.initialize(applicationContext)
        }

        _binding = FragmentStoreLocatorViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * After this, only _binding-based code may touch the views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The flag is set first and configureMap stores the map before the presenter is told, so the
     * presenter's follow-up calls pass the mapReady check and find the map.
     */
    override fun onMapReady(genericMap: GoogleMap) {
        mapReady = true
        configureMap(genericMap)
        presenter?.onMapReady()
    }

    /**
     * Unsubscribes the presenter before disposing local subscriptions and calling super.
     */
    override fun onPause() {
        presenter?.unsubscribe()
        disposables.forEach {
            it.dispose()
        }
        disposables.clear()
        super.onPause()
    }

    /**
     * Each return to the screen subscribes the presenter and resets the sheet to half-expanded.
     */
    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
        halfExpandBottomSheet()
    }

    /**
     * Both panels and their presenters are rebuilt every time the view is created; the map
     * fragment is reused when the child fragment manager already has it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchFragment = createSearchView()
        detailFragment = createDetailView()

        val mapOptions = GoogleMapOptions()
        val camera = CameraPosition
            .Builder()
            .target(StoreLocatorContract.View.flagStoreLocation)
            .zoom(StoreLocatorContract.View.zoomLevelOut)
            .build()

        mapOptions.camera(camera)
        val fragmentManager = childFragmentManager
        // After a restore the map fragment is found by tag, so a second map is not added; only a
        // new one gets the initial camera from the contract constants.
        var mapFragment = fragmentManager.findFragmentByTag(TAG)
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance(mapOptions)
            fragmentManager
                .beginTransaction()
                .add(R.id.map_fragment_container, mapFragment, TAG)
                .commit()
        }

        (mapFragment as SupportMapFragment).getMapAsync(this)
        // The search panel always starts in the sheet, replacing whatever the container held.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.store_locator_bottom_sheet_content_container,
                searchFragment as Fragment,
                SEARCH_TAG
            )
            .commit()

        // The sheet cannot be hidden, and disabling fit-to-contents enables the half-expanded
        // state used throughout this class.
        val tempBehavior = BottomSheetBehavior.from(binding.storeLocatorBottomSheet).apply {
            isHideable = false
            isFitToContents = false
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Offsets from 0 (collapsed) to 1 (expanded) re-pad the map while dragging.
                    if (slideOffset >= 0) {
                        adjustWatermark()
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The callback can fire after the fragment is detached, when
                    // childFragmentManager would not be usable.
                    if (!isAdded) return

                    // When the sheet drops to half-expanded or collapsed while the search panel is
                    // showing, the panel is asked to clear focus.
                    if (newState == STATE_HALF_EXPANDED || newState == STATE_COLLAPSED) {
                        val searchFragment = childFragmentManager.findFragmentByTag(SEARCH_TAG)
                        searchFragment?.let {
                            if (it.isVisible) {
                                this@StoreLocatorView.searchFragment?.clearFocus()
                            }
                        }
                    }
                }
            })
        }
        // Assigned only after configuration, so expand requests before this point stay no-ops.
        bottomSheetBehavior = tempBehavior

        binding.buttonMyLocation.setOnClickListener { presenter?.onLocationButtonClicked() }
    }

    /**
     * If the fragment is already resumed, onResume has passed and will not subscribe this
     * presenter, so it is subscribed here; otherwise onResume does it.
     */
    override fun setPresenter(presenter: StoreLocatorContract.Presenter) {
        this.presenter = presenter
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    /**
     * Ignored until the map is ready; otherwise all items are replaced and reclustered. Any
     * exception, including the NullPointerException from getClusterManager, is logged instead of
     * propagated.
     */
    override fun setStores(stores: List<Store>) {
        if (!mapReady) return

        try {
            with(getClusterManager()) {
                clearItems()
                addItems(stores)
                cluster()
            }
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    /**
     * The detail presenter always receives the store, but the panel is swapped in only while
     * resumed, since a transaction committed after state is saved throws.
     */
    override fun showDetailsForStore(store: Store) {
        detailPresenter?.setStore(store)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            detailFragment?.let {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.store_locator_bottom_sheet_content_container,
                        it as Fragment,
                        DETAIL_TAG
                    )
                    .commit()

                it.updateStoreInfo()
            }
        }
    }

    /**
     * Calls the inherited implementation only while resumed, because the indicators come from the
     * binding.
     */
    override fun showLoadIndicator(show: Boolean, horizontal: Boolean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            super.showLoadIndicator(show, horizontal)
        }
    }

    /**
     * Starts the location-settings resolution through the activity, so the result arrives at the
     * activity with one of two request codes telling an initial check from a button press.
     */
    @Throws(IntentSender.SendIntentException::class)
    override fun showLocationSettings(error: ResolvableApiException, initial: Boolean) {
        activity?.let {
            val requestKey =
                if (initial) LOCATION_SETTINGS_INITIAL_REQUEST_KEY else LOCATION_SETTINGS_BUTTON_REQUEST_KEY
            ActivityCompat.startIntentSenderForResult(
                it,
                error.resolution.intentSender, requestKey, null, 0, 0, 0, null
            )
        }
    }

    /**
     * With a ready map the padding is refreshed first so the bounds fit above the sheet, and a
     * successful move returns. If the map is not ready, or the move throws IllegalStateException
     * because the map has no size yet, the request is stored for the map-loaded callback.
     */
    override fun showMapArea(latLngBounds: LatLngBounds, padding: Int) {
        if (mapReady) {
            adjustWatermark()
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding)
            try {
                genericMap?.moveCamera(cameraUpdate)
                return
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
        mapAreaToSelect = Pair(latLngBounds, padding)
    }

    /**
     * The system permission dialog's answer comes back through locationPermissionResultListener.
     */
    override fun showPermissionRequest() {
        locationPermissionResultListener.launch(ACCESS_FINE_LOCATION)
    }

    /**
     * Explains why location is needed; the positive button opens this app's system settings page,
     * where the permission can be granted, and the negative button only closes the dialog.
     */
    override fun showRequestReasonDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(de.weldalio.apps.android.weldalio.R.string.sl_request_location_reason_dialog_title)
                .setMessage(de.weldalio.apps.android.weldalio.R.string.sl_request_location_reason_dialog_text)
                .setPositiveButton(de.weldalio.apps.android.weldalio.R.string.sl_request_location_positive_button_text) { _, _ ->
                    val intentSettings =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${requireActivity().packageName}")
                        )
                    intentSettings.addCategory(Intent.CATEGORY_DEFAULT)
                    // The settings page is started in a new task.
                    intentSettings.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireActivity().startActivity(intentSettings)
                }
                .setNegativeButton(de.weldalio.apps.android.weldalio.R.string.sl_request_location_negative_button_text) { _, _ ->
                    // no-op
                }
                .show()
        }
    }

    /**
     * Swaps the search panel back into the sheet, replacing the detail panel.
     */
    override fun showStoreSearch() {
        searchFragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.store_locator_bottom_sheet_content_container,
                    it as Fragment,
                    SEARCH_TAG
                )
                .commit()
        }
    }

    /**
     * Builds a navigation URI from the coordinates, e.g. (52.52, 13.405) gives
     * "google.navigation:q=52.52,13.405&mode=d", and starts it only when some activity resolves
     * it.
     */
    override fun startNavigation(storePosition: LatLng) {
        val navigationUri = Uri.parse(
            "google.navigation:q=" + storePosition.latitude.toString() + "," +
                storePosition.longitude.toString() + "&mode=d"
        )
        val nav = Intent(Intent.ACTION_VIEW, navigationUri)
        activity?.let {
            if (nav.resolveActivity(it.packageManager) != null) {
                startActivity(nav)
            }
        }
    }

    /**
     * The tags find child fragments in childFragmentManager; the request codes tell where a
     * location-settings prompt came from.
     */
    companion object {

        private const val DETAIL_TAG = "SL_DETAIL"
        private const val SEARCH_TAG = "SL_SEARCH"
        private const val TAG = "SL_MAP"
        private const val LOCATION_SETTINGS_INITIAL_REQUEST_KEY = 161
        private const val LOCATION_SETTINGS_BUTTON_REQUEST_KEY = 666

        /**
         * Plain store marker, enlarged when selected.
         */
        fun getDefaultMapMarker(context: Context, isSelected: Boolean = false): BitmapDescriptor {
            return loadMapMarker(context, R.drawable.ic_nyer_map_icon, isSelected)
        }

        /**
         * Favourite store marker, enlarged when selected.
         */
        fun getFavouriteMapMarker(context: Context, isSelected: Boolean = false): BitmapDescriptor {
            return loadMapMarker(context, R.drawable.ic_nyer_map_icon_fav, isSelected)
        }

        /**
         * Rasterizes the drawable at its intrinsic size, or 1.5 times that when selected, and
         * wraps the bitmap for the map. A missing drawable leaves the size at 0, and
         * Bitmap.createBitmap throws for a zero width or height.
         */
        private fun loadMapMarker(
            context: Context,
            @DrawableRes mapMarkerId: Int,
            isSelected: Boolean
        ): BitmapDescriptor {

            val drawable = ResourcesCompat.getDrawable(context.resources, mapMarkerId, null)

            var icnHeight = drawable?.intrinsicHeight ?: 0
            var icnWidth = drawable?.intrinsicWidth ?: 0
            if (isSelected) {
                // toInt truncates, e.g. a 25 px edge becomes 37 px when selected.
                icnHeight = (1.5 * icnHeight).toInt()
                icnWidth = (1.5 * icnWidth).toInt()
            }

            drawable?.setBounds(0, 0, icnWidth, icnHeight)

            val bitmap = Bitmap.createBitmap(icnWidth, icnHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable?.draw(canvas)
            val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            return descriptor
        }
    }
}
