/*
 * Turns a received location into store details on the presenter's view. The store is wrapped with
 * its distance from that location, or with no distance when the location equals
 * LocationRepository.invalidLatLngInstance; then the spinner is hidden and the wrapper is shown
 * with the click-and-meet flag given at construction.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import com.google.android.gms.maps.model.LatLng
import de.weldalio.apps.android.weldalio.data.location.LocationRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper
import io.reactivex.rxjava3.functions.Consumer

internal class LocationReceivedConsumer(
        private val store: Store,
        private val presenter: StoreDetailPresenter,
        private val clickAndMeetEnabledForStore: Boolean
) : Consumer<LatLng> {

    override fun accept(location: LatLng) {
        // Without a valid location the store is shown without a distance
        val storeWrapper = if (location != LocationRepository.invalidLatLngInstance) {
            StoreDistanceWrapper.from(store, location)
        } else {
            // A null distance makes SearchResultAdapter's address text leave out the km part.
            StoreDistanceWrapper(store, null)
        }
        presenter.view.changeLoadingSpinnerVisibility(false)
        presenter.view.showStoreDetails(storeWrapper, clickAndMeetEnabledForStore)
    }
}
