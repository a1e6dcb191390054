/*
 * Declares the view and presenter pair for the store-locator map screen. The view exposes map
 * camera, bottom sheet, permission, location-settings and calling operations, while the presenter
 * receives lifecycle calls, map readiness and user actions. Each side holds a reference to the
 * other; the view's reference to the presenter is nullable.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.stores.models.Store

interface StoreLocatorContract
{
    interface View :  LoadingBaseView<Presenter>
    {
        /**
         * Returns nothing directly; the outcome of the settings check arrives later through
         * exactly one of the two listeners.
         */
        fun checkSettingsEnabled(successListener: OnSuccessListener<Any>,
                                 failureListener: OnFailureListener
        )

        @Throws(IntentSender.SendIntentException::class)
        fun showLocationSettings(
            error: ResolvableApiException,
            initial: Boolean
        )

        fun showPermissionRequest()

        /**
         * Callers that omit zoom get 15f; the companion's zoomLevelOut gives a wider alternative.
         */
        fun goToLocation(location: LatLng, zoom: Float = 15f)

        fun startNavigation(storePosition: LatLng)

        fun invalidateStore(store: Store)

        fun showMapArea(latLngBounds: LatLngBounds, padding: Int)

        fun setStores(stores: List<Store>)

        fun enableMyLocation()

        fun halfExpandBottomSheet()

        fun expandBottomSheet()

        fun showDetailsForStore(store: Store)

        fun showRequestReasonDialog()

        fun showStoreSearch()

        fun changeLocationButtonClickability(clickable: Boolean)

        fun changeLocationButtonVisibility(visible: Boolean)

        fun callNumber(number: String)

        /**
         * Nullable, so holders of the view, such as the controller, reach the presenter only
         * through safe calls and skip the call when none is attached.
         */
        val presenter: Presenter?

        companion object {
            val flagStoreLocation = LatLng(52.263214, 10.520465)
            val zoomLevelOut = 5.5f
        }

    }

    interface Presenter
    {
        fun subscribe()

        fun unsubscribe()

        fun onMapReady()

        fun onLocationPermissionInteraction(permissionGranted: Boolean)

        fun onStartNavigation(store: Store)

        fun onCall(store: Store)

        fun onStoreDetailsClosed()

        fun onMyLocationButtonClicked()

        fun onLocationButtonClicked()

        // fromSearch defaults to false, so plain map selections need not pass it.
        fun selectStore(store: Store, fromSearch: Boolean = false)

        fun isSelectedStore(store: Store): Boolean

        fun isFavoriteStore(store: Store): Boolean

        // Accepts null because the id comes from an optional fragment argument.
        fun setDefaultStoreId(defaultStoreId: String?)

        fun invalidate()
    }
}
