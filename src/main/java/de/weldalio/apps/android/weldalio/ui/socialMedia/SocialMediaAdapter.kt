/*
 * Shows a list of social media channels in a RecyclerView, one inflated row per channel with an
 * image and a name taken from resources. A tap on a row is passed out through the itemClick
 * lambda, which the adapter hands to every ViewHolder it creates.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.weldalio.apps.android.weldalio.R

/**
 * The list is read by reference on every bind, not copied, so a caller that changes it must then
 * call notifyDataSetChanged for the rows to match.
 */
class SocialMediaAdapter(
    private val socialMediaChannels: List<SocialMediaChannel>,
    private val itemClick: (SocialMediaChannel) -> Unit
) : RecyclerView.Adapter<SocialMediaAdapter.ViewHolder>() {

    override fun getItemCount(): Int = socialMediaChannels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(socialMediaChannels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_social_media_channel,
                parent,
                false
            ),
            itemClick
        )
    }

    class ViewHolder(
        private val view: View,
        private val itemClick: (SocialMediaChannel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private var socialMediaChannel: SocialMediaChannel? = null

        /**
         * The click listener is set again on every bind because holders are reused, and it
         * captures this channel, so a recycled row reports the channel it now shows.
         */
        fun bindItem(socialMediaChannel: SocialMediaChannel) {
            view.setOnClickListener {
                itemClick(socialMediaChannel)
            }

            this.socialMediaChannel = socialMediaChannel

            // The views are looked up by id on each bind; Glide then loads the channel image into
            // its ImageView, and the name comes from a string resource.
            val textViewSocialMedia = view.findViewById<TextView>(R.id.text_view_social_media)
            val imageViewSocialMedia = view.findViewById<ImageView>(R.id.image_view_social_media)
            Glide.with(view.context).load(socialMediaChannel.getImageRes()).into(imageViewSocialMedia)
            textViewSocialMedia.text = view.context.getString(
                socialMediaChannel.getNameRes()
            )
        }
    }

}
