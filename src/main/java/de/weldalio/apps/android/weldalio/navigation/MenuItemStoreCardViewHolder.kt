/*
 * Shows the favourite-store card in the navigation drawer on an embedded Google map. The map
 * arrives asynchronously, so bindMenuItem and onMapReady can run in either order. Both call
 * setMapLocation, which does nothing until the map exists and then draws whatever store location
 * was bound last. Clicks on the card or on the map pass the bound item to onItemClick.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.models.BaseMenuItem
import de.weldalio.apps.android.weldalio.data.config.models.StoreCardMenuItem
import de.weldalio.apps.android.weldalio.databinding.RvItemNavCardStoreBinding
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorView
import de.weldalio.apps.android.weldalio.util.CrashReporter

class MenuItemStoreCardViewHolder(
    val binding: RvItemNavCardStoreBinding,
    val onItemClick: (BaseMenuItem) -> Unit
) : NavigationDrawerMenuAdapter.CardViewHolder(binding.root), OnMapReadyCallback {
    private val context: Context get() = binding.root.context
    var map: GoogleMap? = null
    private var menuItem: BaseMenuItem? = null
    private var location: LatLng? = null
    private val mapView: MapView = binding.navCardStoreMap
    private val emptyHint: TextView = binding.navCardStoreEmptyHint

    /**
     * Camera target used when the bound store has no coordinates.
     */
    private val defaultLocation: LatLng = LatLng(40.0, 0.0)

    init {
        // The map is created and requested once per holder. Later binds only redraw it through
        // setMapLocation.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    private fun configMap(map: GoogleMap) {
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val style = when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> R.raw.style_json_night
            else -> R.raw.style_json
        }

        // setMapStyle returns false when the style cannot be parsed. The map then keeps its
        // default look and the failure is only logged.
        if (!map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    style
                )
            )
        ) CrashReporter.log("Parsing map style failed!")
    }

    private fun setMapLocation() {
        // Local copies of the mutable properties allow smart casts inside the lambda.
        val location = location
        val item = menuItem
        map?.let {
            // Removes the marker from a previous bind, since the holder is reused for new items.
            it.clear()
            if (location != null) {
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 10f))
                val marker: MarkerOptions = MarkerOptions()
                    .position(location)
                    .icon(StoreLocatorView.getFavouriteMapMarker(context))
                it.addMarker(marker)
            } else {
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, -15f))
            }
            if (item != null) {
                // Map taps open the same item as a tap on the card container.
                it.setOnMapClickListener {
                    onItemClick.invoke(item)
                }
            }
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.uiSettings.isZoomControlsEnabled = false
        }
    }

    override fun bindMenuItem(menuItem: BaseMenuItem) {
        // Other item types are ignored and leave the previously bound state as it was.
        if (menuItem !is StoreCardMenuItem) return
        this.menuItem = menuItem
        location = menuItem.store?.latLng?.let {
            LatLng(it.latitude, it.longitude)
        }
        binding.navCardStoreContainer.setOnClickListener {
            onItemClick.invoke(menuItem)
        }
        setMapLocation()
        // INVISIBLE hides the hint but keeps its layout space.
        emptyHint.visibility = if (location == null) View.VISIBLE else View.INVISIBLE
    }

    override fun onMapReady(map: GoogleMap) {
        // Initializes the Maps SDK before the style and marker icon are applied.
        MapsInitializer.initialize(context)
        this.map = map
        configMap(map)
        setMapLocation()
    }
}
