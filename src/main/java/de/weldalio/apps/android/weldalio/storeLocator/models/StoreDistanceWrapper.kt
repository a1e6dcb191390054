/*
 * Pairs a Store with its distance from a location. The from factory gets that distance by calling
 * the distanceTo extension from the current location to the store's latLng.
 */
package de.weldalio.apps.android.weldalio.storeLocator.models

import com.google.android.gms.maps.model.LatLng
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.distanceTo

/**
 * distance is nullable, so callers can build a wrapper directly when no distance is known.
 */
data class StoreDistanceWrapper(val store: Store, val distance: Double?) {
    companion object {
        fun from(store: Store, currentLocation: LatLng): StoreDistanceWrapper {
            val distance = currentLocation.distanceTo(store.latLng)
            return StoreDistanceWrapper(store, distance)
        }
    }
}
