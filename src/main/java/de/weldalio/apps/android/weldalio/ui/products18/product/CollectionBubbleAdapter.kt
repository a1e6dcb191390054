package de.weldalio.apps.android.weldalio.ui.products18.product

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.data.products18.models.CollectionFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.databinding.RvItemProductSpecialsBubbleBinding
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

/**
 * This adapter provides the collection bubbles above the product grid. A tap on a bubble hands
 * its collection filter to onClick.
 */
class CollectionBubbleAdapter(
    private val onClick: (CollectionFilter) -> Unit
) : RecyclerView.Adapter<CollectionBubbleAdapter.ViewHolder>() {

    private var items = emptyList<CollectionFilter>()

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<CollectionFilter>) {
        // The diff must run against the old list before it is replaced.
        val diff = DiffUtil.calculateDiff(DiffUtilCallbacks(this.items, items))
        this.items = items
        diff.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the current list are ignored rather than throwing.
        if (items.size > position) {
            holder.bindCollectionFilter(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            RvItemProductSpecialsBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Cancel any pending image request of the recycled view
        holder.binding.circularImageViewCollectionBubbleImage.run { Glide.with(this).clear(this) }
    }

    class ViewHolder(
        val binding: RvItemProductSpecialsBubbleBinding,
        private val onClick: (CollectionFilter) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var cancelLoadingAnimation: (() -> Unit)? = null

        fun bindCollectionFilter(collectionFilter: CollectionFilter) {
            // Titles may carry <br> line breaks.
            binding.textViewCollectionBubbleTitle.text =
                HtmlCompat.fromHtml(collectionFilter.name, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.root.isSelected = collectionFilter.active
            binding.root.setOnClickListener { onClick(collectionFilter) }

            // A bubble without image keeps the indicator hidden.
            cancelLoadingAnimation?.invoke()
            binding.loadingIndicator.isGone = true
            collectionFilter.imageKey?.let { imageKey ->
                // Each bind starts a fresh animator. It stops when the load ends either way.
                val loadingAnimator = LoadingAnimatorFactory().getLoadingAnimator(binding.loadingIndicator)
                cancelLoadingAnimation = { loadingAnimator.cancel() }
                binding.loadingIndicator.isVisible = true
                loadingAnimator.start()

                binding.circularImageViewCollectionBubbleImage.load(
                    url = "$IMAGE_BASE_URL$imageKey?res=${Outfit.Resolution.MID.value}&frame=${Outfit.FrameType.FRAME_TYPE_1_1.value}",
                    onFinish = { _ ->
                        binding.loadingIndicator.isGone = true
                        loadingAnimator.cancel()
                    }
                )
            }
        }
    }

    class DiffUtilCallbacks(
        private val oldItems: List<CollectionFilter>,
        private val newItems: List<CollectionFilter>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Bubbles keep their identity by filter value.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].value == newItems[newItemPosition].value

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    companion object {
        /**
         * Collection images are served like outfit images, by their image key.
         */
        private const val IMAGE_BASE_URL = "https://api.fashion-store.example/csp/images/image/public/"
    }
}
