/*
 * Shows a start page as a mixed list of brand tiles, large news cards, a login/register block and
 * section headers, choosing a view holder by each item's runtime type. Items are replaced as a
 * whole through setItems, which diffs the old and new lists so RecyclerView updates only what
 * changed. The adapter also tells a Glide list preloader which image URL to fetch ahead for each
 * position. Click handling is delegated to the constructor callbacks.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

import de.weldalio.apps.android.weldalio.calculateImageSize
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.data.products.models.CommonStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.LifeStyleWrapperStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.LoyaltyStartPageItem
import de.weldalio.apps.android.weldalio.data.products.models.ProductStartPageItem
import de.weldalio.apps.android.weldalio.databinding.RvItemBrandsBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemBrandsLoyaltyBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNewsBigBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemStartPageSectionHeaderBinding
import de.weldalio.apps.android.weldalio.news.NewsBigViewHolder
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

class FashionAdapter(
    val glide: RequestManager,
    val itemClick: (Any) -> Unit,
    val onLogin: () -> Unit,
    val onRegister: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<Any> {

    companion object {

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val BRAND_TYPE = 1
        private const val LIFESTYLE_TYPE = 2
        private const val LOYALTY_TYPE = 3
        private const val SECTION_HEADER = 4
    }

    private var items: List<Any> = listOf()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any other item type gets -1. onCreateViewHolder then falls back to a brand tile holder,
        // but the holder is never bound, since -1 matches no branch in onBindViewHolder.
        return when (item) {
            is CommonStartPageItem -> BRAND_TYPE
            is LoyaltyStartPageItem -> LOYALTY_TYPE
            is LifeStyleWrapperStartPageItem -> LIFESTYLE_TYPE
            is SectionHeader -> SECTION_HEADER
            else -> -1
        }
    }

    /**
     * Each position preloads exactly its own item, one model per position.
     */
    override fun getPreloadItems(position: Int): MutableList<Any> {
        return mutableListOf(items[position])
    }

    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<*>? {
        // Only brand tiles and news cards that have an image are preloaded. Returning null makes
        // the preloader skip the item, which is always the case for loyalty blocks and headers.
        return when {
            item is CommonStartPageItem && item.image != null -> {
                glide.load(item.image.url)
            }
            item is LifeStyleWrapperStartPageItem && item.news.image != null -> {
                glide.load(item.news.image.url)
            }
            else -> null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, which getItemViewType produced for the same
        // position, so each cast matches the holder built in onCreateViewHolder.
        when (holder.itemViewType) {
            BRAND_TYPE -> {
                val item = (items[position] as CommonStartPageItem)
                (holder as CollectionViewHolder).bindCommon(item)
            }
            LIFESTYLE_TYPE -> {
                val item = items[position] as LifeStyleWrapperStartPageItem
                (holder as NewsBigViewHolder).bindNews(item.news)
            }
            // The loyalty block has no per-item data; its buttons are wired once when the holder
            // is created.
            LOYALTY_TYPE -> {
                // do nothing
            }
            SECTION_HEADER -> {
                val header = items[position] as SectionHeader
                (holder as SectionViewHolder).bind(header)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            BRAND_TYPE -> {
                val binding = RvItemBrandsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollectionViewHolder(binding, parent.context, itemClick)
            }
            LIFESTYLE_TYPE -> {
                val binding = RvItemNewsBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewsBigViewHolder(binding, Glide.with(parent.context), itemClick)
            }
            LOYALTY_TYPE -> {
                val binding = RvItemBrandsLoyaltyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoyaltyViewHolder(binding, onLogin, onRegister)
            }
            SECTION_HEADER -> {
                val binding = RvItemStartPageSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SectionViewHolder(binding)
            }
            else -> {
                val binding = RvItemBrandsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollectionViewHolder(binding, parent.context, itemClick)
            }
        }

    fun setItems(items: List<Any>) {
        val currentItems = this.items
        // DiffUtil compares the snapshot taken above against the new list. Move detection is off,
        // so a reordered item shows as a removal plus an insertion.
        val result = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = currentItems[oldItemPosition]
                    val newItem = items[newItemPosition]

                    // Identity rules: product items match by equality, a loyalty block always
                    // matches another loyalty block, and news cards match by news id. Any pair
                    // outside these three cases counts as different, so such rows are always
                    // removed and reinserted rather than updated in place.
                    return when {
                        oldItem is ProductStartPageItem && newItem is ProductStartPageItem ->
                            oldItem == newItem
                        oldItem is LoyaltyStartPageItem && newItem is LoyaltyStartPageItem ->
                            true
                        oldItem is LifeStyleWrapperStartPageItem && newItem is LifeStyleWrapperStartPageItem ->
                            oldItem.news.id == newItem.news.id
                        else -> false
                    }
                }

                override fun getOldListSize(): Int = currentItems.size

                override fun getNewListSize(): Int = items.size

                // Only reached for pairs judged to be the same item; unequal contents lead to a
                // rebind in place instead of a remove and insert.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return currentItems[oldItemPosition] == items[newItemPosition]
                }
            },
            false
        )
        // The new list must be in place before dispatching, because RecyclerView reads
        // getItemCount and binds against this.items after the notify calls.
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    class CollectionViewHolder(
        val binding: RvItemBrandsBinding,
        val context: Context,
        val itemClick: (Any) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Starts a loading animation, sizes the request from the image's width and height, and
         * stops the animation in the callback passed to load.
         */
        fun bindCommon(item: CommonStartPageItem) {
            // Without a non-blank URL no image load starts; the image is cleared and the loading
            // indicator is hidden.
            if (item.image != null && item.image.url.isNotBlank()) {
                val loadingAnimator = LoadingAnimatorFactory().getLoadingAnimator(binding.brandsLoadingIndicator)
                binding.brandsLoadingIndicator.visibility = View.VISIBLE
                loadingAnimator.start()

                val desiredImageSize = binding.brandImageView.calculateImageSize(
                    item.image.width,
                    item.image.height
                )
                desiredImageSize.load(context, item.image.url) {
                    binding.brandsLoadingIndicator.visibility = View.GONE
                    loadingAnimator.cancel()
                }
            } else {
                Glide.with(context).clear(binding.brandImageView)
                binding.brandImageView.setImageDrawable(null)
                binding.brandsLoadingIndicator.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a recycled holder forwards the current
            // item's image action; a null action makes the tap do nothing.
            itemView.setOnClickListener { item.imageAction?.let { itemClick.invoke(it) } }
        }
    }

    class LoyaltyViewHolder(
        val binding: RvItemBrandsLoyaltyBinding,
        onLogin: () -> Unit,
        onRegister: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once here because onBindViewHolder never binds loyalty holders.
         */
        init {
            binding.loginButton.setOnClickListener {
                onLogin.invoke()
            }

            binding.registerButton.setOnClickListener {
                onRegister.invoke()
            }
        }
    }

    class SectionViewHolder (
        val binding: RvItemStartPageSectionHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind (header: SectionHeader) {
            binding.sectionHeadline.setText(header.title)
        }
    }
}
