/*
 * Lists stores with their distances in a RecyclerView and reports taps through the itemClick
 * callback. setItems replaces the whole backing list and refreshes every row. Each ViewHolder
 * reads the item at its position and fills in the title, the address with its distance, and a
 * favourite marker. The favourite store is adapter state that all holders read, so ViewHolder is
 * an inner class.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper

class SearchResultAdapter(private val itemClick : (StoreDistanceWrapper) -> Unit): RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    private val storeDistanceWrappers: ArrayList<StoreDistanceWrapper> = arrayListOf()
    private var favStore : Store? = null
    override fun getItemCount(): Int = storeDistanceWrappers.size

    /**
     * Only stores the new favourite and refreshes no rows, so the marker changes only when rows
     * are next bound, for example after setItems.
     */
    fun notifyFavouriteStoreChanged(favStore: Store?) {
        this.favStore = favStore
    }

    fun setItems(items: List<StoreDistanceWrapper>) {
        storeDistanceWrappers.clear()
        storeDistanceWrappers.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(storeDistanceWrappers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_store_search_result, parent, false)
        return ViewHolder(view, itemClick)
    }

    inner class ViewHolder(view: View, private val itemClick: (StoreDistanceWrapper) -> Unit) : RecyclerView.ViewHolder(view) {

        private val view: View = view

        private fun getAddressText(storeDistanceWrapper: StoreDistanceWrapper): String {
            val buildAddressText = StringBuilder()

            // The address lines are added only when both are non-null, and the distance only when
            // the store has an address at all; a store without an address gives an empty string.
            storeDistanceWrapper.store.address?.let { address ->
                if ((address.addressLine1 != null) && (address.addressLine2 != null)) {
                    buildAddressText.append("""${address.addressLine1}, ${address.addressLine2}""")
                }
                storeDistanceWrapper.distance?.let { distance ->
                    val distanceInKm = distance / 1000
                    buildAddressText.append(""" - ${String.format("%.1f", distanceInKm)} km""")
                }
            }

            return buildAddressText.toString()
        }

        fun bindItem(storeDistanceWrapper: StoreDistanceWrapper) {
            val titleView = view.findViewById<TextView>(R.id.text_view_store_search_result_header)
            val addressView = view.findViewById<TextView>(R.id.text_view_store_search_result_details)
            val favStoreIcon = view.findViewById<ImageView>(R.id.image_view_fav_store)

            titleView?.run {
                text = storeDistanceWrapper.store.composeTitle()
            }

            addressView?.run {
                text = getAddressText(storeDistanceWrapper)
            }

            // The marker is shown when this store's objectId equals that of the favourite held at
            // bind time.
            favStoreIcon?.let {icon ->
                icon.visibility = if(storeDistanceWrapper.store.objectId == favStore?.objectId) View.VISIBLE else View.GONE
            }

            // Each bind sets a new listener that replaces the one for the row's previous item, so
            // a tap reports the item currently shown.
            view.setOnClickListener {
                itemClick.invoke(storeDistanceWrapper)
            }
        }

    }
}
