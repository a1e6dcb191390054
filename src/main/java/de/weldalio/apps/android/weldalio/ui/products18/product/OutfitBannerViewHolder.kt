/*
 * Binds one outfit banner row. It builds the image URL for the outfit's frame and loads it into
 * the banner ImageView with a placeholder. A Wi-Fi connection picks a larger image resolution than
 * other connections.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.OutfitViewModel
import de.weldalio.apps.android.weldalio.load

class OutfitBannerViewHolder(
    val view: View,
    private val connectionMonitor: ConnectionMonitor
) : RecyclerView.ViewHolder(view) {

    fun bindItem(item: OutfitViewModel) {
        // Reads the Wi-Fi status at each bind, so rows bound after the connection changes use the
        // new resolution.
        val resolution = if (connectionMonitor.wifiStatus)
            Outfit.Resolution.HIGHER
        else Outfit.Resolution.HIGH
        val url = item.outfit.getImageUrl(resolution, item.frame)

        // If the layout has no banner ImageView, nothing is loaded.
        itemView.findViewById<ImageView>(R.id.image_view_outfit_banner)?.apply {
            load(
                itemView.context,
                url,
                R.drawable.ic_image_placeholder,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }
    }
}
