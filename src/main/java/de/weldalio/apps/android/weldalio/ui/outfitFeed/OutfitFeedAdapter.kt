/*
 * Shows a feed with one header image for the current collection, followed by one row per outfit.
 * Position 0 is always the header, and position p ≥ 1 maps to outfits[p - 1], so the item count is
 * outfits.size + 1. Assigning outfits or collection rebinds every row, but only when the new value
 * differs. The header holder reads numeric women and men ids from ConfigRepository, waiting for
 * each first value, and picks the image whose id matches the collection id, otherwise a default
 * URL. Outfit rows are handed to OutfitFeedViewHolder together with the click callback.
 */
package de.weldalio.apps.android.weldalio.ui.outfitFeed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.databinding.RvItemOutfitFeedHeaderImageBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemOutfitFeedImageViewBinding
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.BiasCrop
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.util.NoSuchElementException

class OutfitFeedAdapter(
    val glide: RequestManager,
    private val onItemClick: (String, Outfit, Int) -> Unit,
    val context: Context?,
    private val configRepository: ConfigRepository
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The equality check skips notifyDataSetChanged when an equal list is assigned again, so
     * re-posting the same data does not redraw the feed.
     */
    var outfits: List<Outfit> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var collection: Collection? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * TYPE_HEADER is 0, so this compares the position with the header's position and gives the
     * header the fixed id -1.
     */
    override fun getItemId(position: Int): Long {
        if (position == TYPE_HEADER) {
            return -1
        }
        return getOutfitItem(position).id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> OutfitFeedHeaderViewHolder(
                RvItemOutfitFeedHeaderImageBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), configRepository
            )
            TYPE_ITEM ->
                OutfitFeedViewHolder(
                    RvItemOutfitFeedImageViewBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                // If collection or its id is null, the header is left unbound.
                collection?.id?.let { (holder as OutfitFeedHeaderViewHolder).bindOutfitFeedHeader(collectionId = it) }
            }
            TYPE_ITEM -> {
                val outfit = getOutfitItem(position)
                // Outfit rows are not bound until a collection is set, because the collection id
                // is passed to every row.
                if (outfit == null || collection == null) {
                    return
                }
                collection?.id?.let {
                    (holder as OutfitFeedViewHolder).bindOutfitFeed(
                        collectionId = it, outfit,
                        position,
                        onItemClick
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra 1 is the header, so an empty outfit list still yields one row.
        return outfits.size + 1
    }

    private fun getOutfitItem(position: Int): Outfit {
        // Shifts past the header, so position 1 reads outfits[0]; position 0 would read index -1
        // and throw.
        return outfits[position - 1]
    }

    class OutfitFeedHeaderViewHolder(
        binding: RvItemOutfitFeedHeaderImageBinding,
        private val configRepository: ConfigRepository
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private val headerImage: ImageView = binding.headerImage

        fun bindOutfitFeedHeader(collectionId: String) {

            var menId: Int
            var womenId: Int

            // Both ids must exist. If an observable completes without a value, blockingFirst
            // throws NoSuchElementException, which is logged, and the header image is not loaded.
            try {
                womenId = configRepository.getConfigPropertyByNameObservable<Int>(INSTAFASHION_ID_WOMEN).blockingFirst()
                menId = configRepository.getConfigPropertyByNameObservable<Int>(INSTAFASHION_ID_MEN).blockingFirst()
            } catch (e: NoSuchElementException) {
                // Collection IDs don't exist in the config.
                CrashReporter.logException(e)
                return
            }

            val imageUrlWomen = try {
                // The key is the prefix followed by the id, for example womenId 7 gives
                // "instafashionImage.7".
                val imageKey = INSTA_HEADER_IMAGE + womenId
                // Any failure while reading this key falls back to the default image URL.
                configRepository.getConfigPropertyByNameObservable<String>(imageKey).blockingFirst()
            } catch (e: Throwable) {
                "https://api.fashion-store.example/blob/cms-assets/1a95fd6a46f546a2497bd8474a506a05.png"
            }

            val imageUrlMen = try {
                val imageKey = INSTA_HEADER_IMAGE + menId
                configRepository.getConfigPropertyByNameObservable<String>(imageKey).blockingFirst()
            } catch (e: Throwable) {
                "https://api.fashion-store.example/blob/cms-assets/1a95fd6a46f546a2497bd8474a506a05.png"
            }

            // A non-numeric collection id makes toInt throw NumberFormatException, which is not
            // caught here.
            val id = collectionId.toInt()

            // The branches are checked in order, so if both config ids are equal the women image
            // wins. An id matching neither gets the default image.
            val headerImageUrl = when (id) {
                womenId -> {
                    imageUrlWomen
                }
                menId -> {
                    imageUrlMen
                }
                else -> {
                    "https://api.fashion-store.example/blob/cms-assets/1a95fd6a46f546a2497bd8474a506a05.png"
                }
            }

            // Passed to load together with the URL, so the image is cropped with this bias when it
            // is drawn.
            val crop = BiasCrop(0.0F, 0.5F)

            headerImage.load(
                url = headerImageUrl,
                transformation = crop
            )
        }

        companion object {
            private const val INSTAFASHION_ID_MEN = "instafashionId.men"
            private const val INSTAFASHION_ID_WOMEN = "instafashionId.women"
            private const val INSTA_HEADER_IMAGE = "instafashionImage."
        }
    }

    companion object {
        /**
         * These values are the view types, and TYPE_HEADER also stands for the header's position
         * in getItemId.
         */
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
