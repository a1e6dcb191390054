/*
 * Shows the favourite store chosen in a form, or a hint when none is chosen, with a small map
 * marking the store. The map is requested in the constructor and arrives later through onMapReady.
 * So bindItem keeps the store, the item and the click callback in fields, and both bindItem and
 * onMapReady call setMapLocation; whichever runs last draws the marker. The holder is reused for
 * other items, so every bind rewrites visibility, texts and listeners.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.content.Context
import android.view.View

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.databinding.RvItemFormFavoriteStoreBinding
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorView
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FavoriteStoreFormItem

class FavoriteStoreViewHolder(private var binding: RvItemFormFavoriteStoreBinding) :
    FormBaseViewHolder<FavoriteStoreFormItem>(binding.root),
    OnMapReadyCallback {

    /**
     * Kept so setMapLocation can draw the store once the map is ready; null when no store is
     * chosen.
     */
    private var store: Store? = null
    private var onMapClick: ((FavoriteStoreFormItem) -> Unit)? = null
    private var item: FavoriteStoreFormItem? = null
    private val context: Context
        get() = binding.root.context

    var map: GoogleMap? = null

    private val storeTitle = binding.formFavoriteStoreStoreTitle
    private val storeAddress = binding.formFavoriteStoreStoreAddress
    private val storeHint = binding.formFavoriteStoreStoreHint
    private val storeMap = binding.formFavoriteStoreStoreMap

    init {
        // The map view is created without saved state before the map is requested; onMapReady
        // later receives it.
        storeMap.onCreate(null)
        storeMap.getMapAsync(this)
    }

    override fun bindItem(
        item: FavoriteStoreFormItem,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    ) {
        // A pending edit in newValue wins over the saved value.
        val currentStore = item.newValue ?: item.value
        // Title and address turn INVISIBLE and keep their space, while the map turns GONE and
        // takes none.
        val infoVisibility = if(currentStore != null) View.VISIBLE else View.INVISIBLE
        val mapVisibility = if(currentStore != null) View.VISIBLE else View.GONE
        val hintVisibility = if(currentStore == null) View.VISIBLE else View.INVISIBLE
        storeTitle.visibility = infoVisibility
        storeAddress.visibility = infoVisibility
        storeHint.visibility = hintVisibility
        storeMap.visibility = mapVisibility

        storeTitle.text = currentStore?.composeTitle()
        storeAddress.text = currentStore?.address?.addressLine1

        itemView.setOnClickListener {
            onItemClick(item)
        }
        onMapClick = onItemClick
        store = currentStore
        this.item = item

        setMapLocation()
    }

    private fun setMapLocation() {
        val lat = store?.loc?.lat
        val long = store?.loc?.lng
        // Both coordinates are needed; if either is missing, no marker is drawn.
        val latLng = if (lat == null || long == null) {
            null
        } else {
            LatLng(lat, long)
        }

        // Does nothing until onMapReady has set map, and the call from onMapReady then catches up.
        // clear() removes the marker left by the item this holder showed before.
        map?.let { googleMap ->
            googleMap.clear()

            latLng?.let {
                // Centres the camera on the store at zoom level 10.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 10F))

                val options = MarkerOptions()
                    .position(it)
                    .icon(StoreLocatorView.getFavouriteMapMarker(context))
                googleMap.addMarker(options)
            }
            // Tapping the map reports the same item as tapping the row.
            item?.let { item ->
                googleMap.setOnMapClickListener { onMapClick?.invoke(item) }
            }
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            googleMap.uiSettings.isZoomControlsEnabled = false
        }
    }

    override fun onMapReady(map: GoogleMap) {
        MapsInitializer.initialize(context)
        this.map = map

        setMapLocation()
    }


}
