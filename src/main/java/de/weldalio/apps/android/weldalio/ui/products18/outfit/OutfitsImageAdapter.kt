/*
 * Supplies a RecyclerView with one image per outfit and lets Glide's ListPreloader fetch images
 * ahead of scrolling. setOutfits swaps the list and diffs it against the previous one.
 * onCreateViewHolder registers each item image view with the size provider, and binding loads the
 * image while a loading indicator runs. The preload path and the bind path share getImageUrl and
 * one transformation instance, so both ask for the same URL with the same crop. Recycled rows have
 * their pending Glide request cleared.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.databinding.RvItemOutfitsImageBinding
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.BiasCrop
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

import com.bumptech.glide.util.ViewPreloadSizeProvider

/**
 * This adapter provides the images of the outfits of a collection.
 */
class OutfitsImageAdapter(
    private val sizeProvider: ViewPreloadSizeProvider<Outfit>,
    private val glide: RequestManager,
    context: Context
) :
    RecyclerView.Adapter<OutfitsImageAdapter.ViewHolder>(),
    ListPreloader.PreloadModelProvider<Outfit> {
    private val density = context.resources.displayMetrics.densityDpi
    /**
     * Screens at or below medium density get MID images and all denser ones get HIGH. For example,
     * a 160 dpi device gets MID and a 320 dpi device gets HIGH.
     */
    private val resolution =
        if (density <= DisplayMetrics.DENSITY_MEDIUM) Outfit.Resolution.MID else Outfit.Resolution.HIGH
    /**
     * The same instance is used for preload requests and for bound rows.
     */
    private val scaleTransformation = BiasCrop(0f, 0.5f)
    private var outfits = emptyList<Outfit>()

    fun getImageUrl(outfit: Outfit): String =
        outfit.getImageUrl(resolution, Outfit.FrameType.FRAME_TYPE_2_3)

    override fun getItemCount(): Int = outfits.size

    /**
     * Each adapter position yields exactly one preload model, so the preloader requests one image
     * per row.
     */
    override fun getPreloadItems(position: Int): List<Outfit> = listOf(outfits[position])

    fun setOutfits(outfits: List<Outfit>) {
        // The diff is computed on the calling thread before the field changes, so the callback
        // compares the old list with the new one.
        val diff = DiffUtil.calculateDiff(DiffUtilCallbacks(this.outfits, outfits))
        this.outfits = outfits
        // The list must already be replaced here. The notifications sent by dispatchUpdatesTo make
        // RecyclerView read getItemCount and bind from the new list.
        diff.dispatchUpdatesTo(this)
    }

    override fun getPreloadRequestBuilder(item: Outfit): RequestBuilder<*> {
        val url = getImageUrl(item)

        return glide
            .load(url)
            .transform(scaleTransformation)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the end of the list are skipped, which leaves the holder's previous image
        // in place.
        if (outfits.size > position) {
            holder.bindOutfit(outfits[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            RvItemOutfitsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    // Each new item view is handed to the size provider so the preloader can size
                    // its requests from a real image view.
                    sizeProvider.setView(outfitItemImage)
                },
            { outfit -> getImageUrl(outfit) },
            scaleTransformation
        )

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Cancel any pending image request of the recycled view
        holder.itemView.run { Glide.with(this).clear(RvItemOutfitsImageBinding.bind(this).outfitItemImage) }
    }

    class ViewHolder(
        private val binding: RvItemOutfitsImageBinding,
        private val getImageUrl: (Outfit) -> String,
        private val scaleTransformation: BitmapTransformation
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindOutfit(outfit: Outfit) {
            // A fresh animator is created on every bind and cancelled in onFinish. The onFinish
            // argument is ignored, so the indicator hides the same way whatever the load reports.
            val loadingAnimator = LoadingAnimatorFactory().getLoadingAnimator(binding.loadingIndicator)
            binding.loadingIndicator.isVisible = true
            loadingAnimator.start()

            binding.outfitItemImage.load(
                url = getImageUrl(outfit),
                transformation = scaleTransformation,
                onFinish = { _ ->
                    binding.loadingIndicator.isGone = true
                    loadingAnimator.cancel()
                }
            )
        }
    }

    class DiffUtilCallbacks(
        private val oldOutfits: List<Outfit>,
        private val newOutfits: List<Outfit>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldOutfits.size

        override fun getNewListSize(): Int = newOutfits.size

        /**
         * Rows are identified by outfit id, so a reordered list moves rows instead of rebinding
         * them.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldOutfits[oldItemPosition].id == newOutfits[newItemPosition].id

        /**
         * Contents count as unchanged when the default image URL matches. Other differences in an
         * outfit with the same id and URL cause no rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldOutfits[oldItemPosition].getImageUrl() == newOutfits[newItemPosition].getImageUrl()
    }
}
