/*
 * Chooses a map zoom for a store position from a list of stores. It keeps stores whose address
 * country code matches the given country, drops missing or zero coordinates, asks the presenter
 * for the farthest distance from the store position, and moves the view there.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import com.google.android.gms.maps.model.LatLng
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import io.reactivex.rxjava3.functions.Consumer

internal class OnLocationAvailableStoresConsumer(private val presenter: StoreLocatorPresenter,
                                                 private val storeLatLng: LatLng,
                                                 private val country: Country) : Consumer<@JvmSuppressWildcards List<Store>> {
    override fun accept(stores: List<Store>) {

        val locations = stores
                .filter { it.address?.countryCode == this.country.countryCode }
                .map { it.loc }
                .filterNotNull()
                .filter { !(it.lat == 0.0 && it.lng == 0.0) }

        val distance = presenter.calculateMaxDistance(locations, storeLatLng)
        // Add a margin to the maximum distance before picking the zoom level
        val zoomLevel = presenter.getZoomLevel(distance + 50000)
        presenter.view.goToLocation(storeLatLng, zoomLevel.toFloat())
    }
}
