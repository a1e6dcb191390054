/*
 * Pairs each incoming list of doubles with the constructor's location converted to a LatLng,
 * passing the list on unchanged.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import de.weldalio.apps.android.weldalio.toLatLng
import io.reactivex.rxjava3.functions.Function

internal class ShowUserPositionMapper(private val location: Location) : Function<List<Double>, Pair<LatLng, List<Double>>> {
    override fun apply(values: List<Double>): Pair<LatLng, List<Double>> {
        return Pair(location.toLatLng(), values)
    }
}
