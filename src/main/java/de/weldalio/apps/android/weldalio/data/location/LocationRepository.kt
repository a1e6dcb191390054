/*
 * Wraps the Google Play fused location and settings APIs so callers get location data as RxJava
 * Singles or as settings-check Tasks. fetchCurrentLocation asks for one fresh high-accuracy fix
 * and unregisters its callback after the first result, while getLastKnownLocation turns the
 * provider's cached fix into a Single. isLocationAvailable checks the device settings against a
 * high-accuracy request, and isLocationEnabled reads the system location switch directly. All
 * fused calls share one client, which is built lazily from the stored context.
 */
package de.weldalio.apps.android.weldalio.data.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Silences deprecation warnings for the LocationRequest constructor and setters used below.
 */
@Suppress("DEPRECATION")
class LocationRepository(val context: Context) {

    /**
     * Created on first use, so building the repository does not touch Play services until a
     * location call is made.
     */
    private val fusedClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    fun fetchCurrentLocation(): Single<Location> {
        return Single.create { emitter: SingleEmitter<Location> ->
            val locationCallback: LocationCallback = object : LocationCallback() {
                // Runs once per batch the provider delivers: the first location succeeds, and an
                // empty batch becomes an error.
                override fun onLocationResult(locationResult: LocationResult) {
                    if (locationResult.locations.isNotEmpty()) {
                        val location = locationResult.locations.first()
                        emitter.safeOnSuccess(location)
                    } else {
                        emitter.safeOnError(Exception("Location could not be fetched"))
                    }
                    // Unregisters after the first delivery, whatever the outcome, so the Single
                    // never gets a second result from this callback.
                    fusedClient.removeLocationUpdates(this)
                }
            }

            // requestLocationUpdates throws SecurityException when location permission is missing;
            // it is turned into an error instead of escaping the create block.
            try {
                val locationRequest = getLocationRequest()
                // Results arrive on the main looper, whichever thread subscribed.
                fusedClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            } catch (e: SecurityException) {
                emitter.safeOnError(e)
            }
        }
    }

    /**
     * An interval of 0 asks for updates as fast as possible, and numUpdates caps delivery; with
     * the default of 1, the provider stops after a single fix.
     */
    private fun getLocationRequest(updateQuantity: Int = 1) = LocationRequest().apply {
        interval = 0
        numUpdates = updateQuantity
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * A null location means the provider has no cached fix, which is reported as
     * IllegalStateException; a failed task forwards its own error.
     */
    fun getLastKnownLocation(): Single<Location> {
        return Single.create { emitter ->
            val task = fusedClient.lastLocation
            task.addOnSuccessListener { location ->
                if (location != null) {
                    emitter.safeOnSuccess(location)
                } else {
                    emitter.safeOnError(IllegalStateException("location is null"))
                }
            }
            task.addOnFailureListener { error ->
                emitter.safeOnError(error)
            }
        }
    }


    /**
     * Uses the context parameter rather than the field for the settings client; both listeners are
     * attached before the Task is returned, so the caller may add more.
     */
    fun isLocationAvailable(
        context: Context,
        successListener: OnSuccessListener<in LocationSettingsResponse>,
        failureListener: OnFailureListener
    ): Task<LocationSettingsResponse?> {

        val locationRequest =
            getTestLocationRequest()
        val settingsRequest = getTestSettingsRequest(locationRequest)

        val settingsClient = LocationServices.getSettingsClient(context)
        val locationSettingsResponseTask = settingsClient.checkLocationSettings(
            settingsRequest.build()
        )

        locationSettingsResponseTask.addOnSuccessListener(successListener)
        locationSettingsResponseTask.addOnFailureListener(failureListener)

        return locationSettingsResponseTask
    }

    /**
     * Only the priority matters here, because this request is only used to test the settings and
     * is never used to fetch a location.
     */
    private fun getTestLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    private fun getTestSettingsRequest(locationRequest: LocationRequest): LocationSettingsRequest.Builder {
        return LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
    }

    fun isLocationEnabled() = LocationManagerCompat.isLocationEnabled(
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    )

    companion object {
        // One shared LatLng on the companion, so every caller compares against the same value.
        val invalidLatLngInstance = LatLng(-1.0, -1.0)
    }
}
