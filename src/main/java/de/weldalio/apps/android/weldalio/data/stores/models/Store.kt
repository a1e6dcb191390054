/*
 * Models a store record read from JSON with Moshi, where the @Json annotations map snake_case keys
 * to the properties, and also serves as a map cluster item and an analytics-traceable item. The
 * map position comes from loc, and the marker title is built from the address. A placeholder
 * instance is recognised only by its objectId.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class Store(
    @Json(name = "id") var objectId: String,
    var address: Address? = null,
    @Json(name = "location") var loc: Loc? = null,
    @Json(name = "opening_times") var openingTimes: List<Opening>,
    @Json(name = "opening_note") var openingNote: String? = null,
    @Json(name = "created_at") var createdAt: String? = null,
    @Json(name = "changed_at") var updatedAt: String? = null,
    @Json(name = "external_id") var externalId: String? = null,
    @Json(name = "ax_id") val axId: String? = null,
    @Json(name = "disabled") val disabled: Boolean = false
) : ClusterItem, AnalyticsDataSource.Traceable {
    /**
     * Transient keeps this out of serialization; it copies objectId once at construction, so later
     * reassigning objectId does not change the tracking identifier.
     */
    @Transient
    override val trackingIdentifier: String = objectId

    fun composeTitle(): CharSequence? {
        // Example: city "Berlin" with headline "Mitte" gives "Berlin, Mitte"; a null or empty
        // headline gives just the city, and a null address gives null.
        return if (!address?.storeHeadline.isNullOrEmpty()) {
            "${address?.city}, ${address?.storeHeadline}"
        } else {
            address?.city
        }
    }

    val latLng: LatLng
        get() {
            val lat = loc?.lat
            val long = loc?.lng

            return if (lat != null && long != null) {
                LatLng(lat, long)
            } else {
                // A store missing either coordinate is placed at 0,0 instead of failing.
                LatLng(0.0, 0.0)
            }
        }

    override fun getPosition(): LatLng = latLng
    /**
     * A null title becomes an empty string, because this override returns a non-null String.
     */
    override fun getTitle(): String = composeTitle()?.toString().orEmpty()
    override fun getSnippet(): String = ""
    override fun getZIndex(): Float? = null

    companion object {
        val emptyInstance: Store
            get() = Store(objectId = "", openingTimes = listOf())

        /**
         * Matches emptyInstance, and also any other store whose id is the same.
         */
        fun Store.isEmpty() =
            objectId == ""
    }
}
