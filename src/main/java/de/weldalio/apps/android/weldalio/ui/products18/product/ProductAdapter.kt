/*
 * A RecyclerView adapter that shows a mixed list of products and outfit banners and feeds Glide's
 * ListPreloader. showItems is the only way data gets in. It deep-copies the incoming items, skips
 * work when nothing changed, and computes a DiffUtil result off the main thread. It then swaps in
 * the new list and preference flags before dispatching updates. Those flags drive both variant
 * choice in onBindViewHolder and image choice in getPreloadRequestBuilder. Preload sizes come from
 * one size provider per view type, and each provider is given an image view when a holder of that
 * type is first inflated.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.util.ViewPreloadSizeProvider
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.OutfitViewModel
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemProduct18Binding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductOutfitBannerBigBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductOutfitBannerSmallBinding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.ui.products18.variantForPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * onLikeClick may be null; it is handed to bindProduct unchanged, so the product holder decides
 * what a null callback means.
 */
class ProductAdapter(
    private val glide: RequestManager,
    private val onItemClick: (Product, ProductVariant) -> Unit,
    private val onLikeClick: ((Product, ProductVariant) -> Unit)? = null,
    private val countryRepository: CountryRepository,
    private val customerRepository: CustomerRepository,
    private val likeRepository: LikeRepository,
    private val translationRepository: TranslationRepository,
    private val connectionMonitor: ConnectionMonitor,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ListPreloader.PreloadModelProvider<ProductItem>,
    ListPreloader.PreloadSizeProvider<ProductItem> {

    /**
     * Replaced only in showItems, together with the preference fields below, so binding and
     * preloading always read one consistent set of list and preferences.
     */
    private var productItems = emptyList<ProductItem>()
    private var colors = emptyList<ColorFilter.Color>()
    private var preferHighlight = false
    private var preferSale = false
    private var preferNewIn = false
    private var preferComingSoon = false
    private var bigSale = false

    /**
     * Data-class copy() is shallow, so variants and outfit products are copied one level deeper.
     * The stored list then holds its own variant and product objects rather than the caller's.
     * Items of any other type are kept as the same instance.
     */
    private fun deepCopy(productItem: ProductItem): ProductItem {
        // Copies products with their variants and outfits with their product pointers.
        return when (productItem) {
            is Product -> {
                productItem.copy(variants = productItem.variants.map { it.copy() })
            }

            is OutfitViewModel -> {
                productItem.copy(
                    outfit = productItem.outfit
                        .copy(_products = productItem.outfit._products?.map {
                            it.copy()
                        })
                )
            }

            else -> {
                productItem
            }
        }
    }
    private fun getProductItem(position: Int) = productItems[position]

    /**
     * The raw values are what getItemViewType returns. Anything else there is -1, which makes
     * onCreateViewHolder throw.
     */
    private enum class ViewType(val raw: Int) {
        VIEW_TYPE_PRODUCT(1), VIEW_TYPE_OUTFIT_BANNER_BIG(2), VIEW_TYPE_OUTFIT_BANNER_SMALL(3)
    }

    class DiffUtilCallbacks(
        private val oldProductItems: List<ProductItem>,
        private val newProductItems: List<ProductItem>,
    ) : DiffUtil.Callback() {

        /**
         * Product contents count as changed when the list gains or loses outfits. Binding then
         * switches to or from cutout images (see preferCutouts), so those rows must be rebound.
         */
        private val isOldEditorial = oldProductItems.any { it is OutfitViewModel }
        private val isNewEditorial = newProductItems.any { it is OutfitViewModel }

        override fun getOldListSize(): Int = oldProductItems.size

        override fun getNewListSize(): Int = newProductItems.size

        /**
         * A product is keyed by its first variant's productId and id; an outfit by its id and its
         * first product's productId. A product and an outfit are never the same item. An empty
         * variant or product list makes first() throw.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProductItem = oldProductItems[oldItemPosition]
            val newProductItem = newProductItems[newItemPosition]

            if (oldProductItem is Product && newProductItem is Product) {
                val firstOldVariant = oldProductItem.variants.first()
                val firstNewVariant = newProductItem.variants.first()

                return firstOldVariant.productId == firstNewVariant.productId &&
                        firstOldVariant.id == firstNewVariant.id
            }

            if (oldProductItem is OutfitViewModel && newProductItem is OutfitViewModel) {
                val firstOldProduct = oldProductItem.outfit.products.first()
                val firstNewProduct = newProductItem.outfit.products.first()

                return oldProductItem.outfit.id == newProductItem.outfit.id &&
                        firstOldProduct.productId == firstNewProduct.productId
            }

            return false
        }

        /**
         * Contents are compared through data-class equality of the variant or product lists, not
         * of the whole item.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProductItem = oldProductItems[oldItemPosition]
            val newProductItem = newProductItems[newItemPosition]

            if (oldProductItem is Product && newProductItem is Product) {
                return isOldEditorial == isNewEditorial &&
                        oldProductItem.variants == newProductItem.variants
            }

            if (oldProductItem is OutfitViewModel && newProductItem is OutfitViewModel) {
                return oldProductItem.outfit.products == newProductItem.outfit.products
            }

            return false
        }
    }

    // Prefer cutout images if the list contains editorial outfits.
    private fun preferCutouts() = productItems.any { it is OutfitViewModel }

    /**
     * One preload model per adapter position; positions outside the list give an empty list, so
     * nothing is preloaded there.
     */
    override fun getPreloadItems(position: Int): List<ProductItem> {
        return if (position in productItems.indices) {
            listOf(getProductItem(position))
        } else {
            emptyList()
        }
    }

    @SuppressLint("CheckResult")
    override fun getPreloadRequestBuilder(productItem: ProductItem): RequestBuilder<*>? {
        val previewUrl = when (productItem) {
            is Product -> {
                // This uses the same preference arguments as onBindViewHolder, so the preloaded
                // image belongs to the variant that binding picks. No variant, no media, or an
                // unknown item type gives null, and then no request is built.
                val variant = productItem.variantForPreferences(
                    colors = colors,
                    preferHighlight = preferHighlight,
                    preferSale = preferSale,
                    preferNewIn = preferNewIn,
                    preferComingSoon = preferComingSoon,
                    likeRepository = likeRepository
                )

                variant?.sortedMedia?.firstOrNull()?.getImageUrl()
            }

            is OutfitViewModel -> {
                productItem.outfit.getImageUrl()
            }

            else -> {
                null
            }
        }

        return previewUrl?.let(glide::load)
    }

    /**
     * Keyed by the raw view-type int so getPreloadSize can look up a provider by getItemViewType's
     * result. A provider has no view to take a size from until setView is called for its type.
     */
    private val sizeProviders = ViewType.values().associate { it.raw to ViewPreloadSizeProvider<ProductItem>() }

    private fun setView(view: View, viewType: ViewType) {
        sizeProviders[viewType.raw]?.setView(view)
    }

    override fun getPreloadSize(
        productItem: ProductItem,
        adapterPosition: Int,
        perItemPosition: Int
    ): IntArray? {
        // An item whose type is -1 finds no provider here, so the result is null.
        val viewType = getItemViewType(adapterPosition)
        val sizeProvider = sizeProviders[viewType]

        return sizeProvider?.getPreloadSize(productItem, adapterPosition, perItemPosition)
    }

    val currentProducts: List<ProductItem>
        get() = productItems

    fun getItemAtPosition(position: Int): ProductItem? = productItems.getOrNull(position)

    override fun getItemCount(): Int = productItems.size

    /**
     * The id is the hash of a string key. For example, productId 12 with variant id 5 gives the
     * key "12_5", and outfits use their outfit id. Distinct keys can still hash to the same value.
     */
    override fun getItemId(position: Int): Long {
        val productItem = getProductItem(position)
        val identifierString = when (productItem) {
            is Product -> productItem.variants.first().run { "${productId}_$id" }
            is OutfitViewModel -> productItem.outfit.id
            else -> throw IllegalStateException("object of unexpected type: $productItem")
        }

        return identifierString.hashCode().toLong()
    }

    /**
     * Outfit frames other than 2:3 and 4:3 fall to -1, as do items of any other type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val productItem = productItems[position]) {
            is Product -> ViewType.VIEW_TYPE_PRODUCT.raw
            is OutfitViewModel -> when (productItem.frame) {
                Outfit.FrameType.FRAME_TYPE_2_3 -> ViewType.VIEW_TYPE_OUTFIT_BANNER_BIG.raw
                Outfit.FrameType.FRAME_TYPE_4_3 -> ViewType.VIEW_TYPE_OUTFIT_BANNER_SMALL.raw
                else -> -1
            }

            else -> -1
        }
    }

    /**
     * Each branch registers its image view with that type's size provider. This is what lets
     * getPreloadSize answer for items of that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.VIEW_TYPE_OUTFIT_BANNER_BIG.raw -> {
                val binding = RvItemProductOutfitBannerBigBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                setView(binding.imageViewOutfitBanner, ViewType.VIEW_TYPE_OUTFIT_BANNER_BIG)
                OutfitBannerViewHolder(binding.root, connectionMonitor)
            }
            ViewType.VIEW_TYPE_OUTFIT_BANNER_SMALL.raw -> {
                val binding = RvItemProductOutfitBannerSmallBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                setView(binding.imageViewOutfitBanner, ViewType.VIEW_TYPE_OUTFIT_BANNER_SMALL)
                OutfitBannerViewHolder(binding.root, connectionMonitor)
            }
            ViewType.VIEW_TYPE_PRODUCT.raw -> {
                val binding = RvItemProduct18Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                setView(binding.itemImageView, ViewType.VIEW_TYPE_PRODUCT)
                ProductViewHolder(binding, translationRepository)
            }
            else -> throw NotImplementedError("unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productItem = getProductItem(position)

        // The holder's own type picks the branch, and the item is cast safely afterwards. A
        // mismatched item makes the bind return early.
        when (holder.itemViewType) {
            ViewType.VIEW_TYPE_PRODUCT.raw -> {
                // A holder left unbound below stays hidden, so a recycled one shows no other
                // position's product.
                holder.itemView.isVisible(false)
                val product = productItem as? Product ?: return
                // A cutout is looked up only when the list holds at least one outfit; otherwise
                // null is passed to the holder.
                val defaultCutoutImage = if (preferCutouts()) {
                    likeRepository.preferredVariant(product)?.defaultCutoutImage
                } else null
                val variant = product.variantForPreferences(
                    colors = colors,
                    preferHighlight = preferHighlight,
                    preferSale = preferSale,
                    preferNewIn = preferNewIn,
                    preferComingSoon = preferComingSoon,
                    likeRepository = likeRepository
                ) ?: return

                // The heart shows liked if any variant is liked, not only the variant being
                // displayed.
                val isLikedAnyVariant = product.variants.any { likeRepository.isLiked(it) }

                // blockingFirst waits on the calling thread until the customer is emitted. Without
                // a country code the bind stops here, and the row stays hidden.
                val customer = customerRepository.loadCustomer().blockingFirst()
                val countryCode = customer.countryCode ?: return
                // A missing country surfaces as NoSuchElementException and becomes null. Both that
                // case and a null showOriginalPrice end the bind with the row hidden.
                val showOriginalPrice = try {
                    countryRepository.getCountryForCodeSingle(countryCode)
                        .blockingGet()
                        .showOriginalPrice
                } catch (exception: NoSuchElementException) {
                    // country is null value
                    null
                } ?: return

                (holder as ProductViewHolder).bindProduct(
                    product,
                    variant,
                    defaultCutoutImage,
                    onItemClick,
                    onLikeClick,
                    bigSale = bigSale,
                    isLiked = isLikedAnyVariant,
                    showOriginalPrice = showOriginalPrice
                )
                // The row is made visible only after every lookup above has succeeded.
                holder.itemView.isVisible(true)
            }
            ViewType.VIEW_TYPE_OUTFIT_BANNER_BIG.raw, ViewType.VIEW_TYPE_OUTFIT_BANNER_SMALL.raw -> {
                // Outfit holders are not hidden first, so an early return here leaves whatever the
                // holder last showed.
                val outfitVm = productItem as? OutfitViewModel ?: return

                (holder as OutfitBannerViewHolder).bindItem(outfitVm)
            }
        }
    }

    /**
     * A suspend function that returns to the caller's context after the diff, so the list swap and
     * dispatch run there. It returns false on the early exit. Otherwise it returns whether the
     * sequence of identifiers changed.
     */
    suspend fun showItems(
        items: List<ProductItem>,
        colors: List<ColorFilter.Color>,
        preferHighlight: Boolean = false,
        preferSale: Boolean = false,
        preferNewIn: Boolean = false,
        preferComingSoon: Boolean = false,
        bigSale: Boolean = false,
    ): Boolean {
        // A snapshot of the current list, which both the diff and the final comparison use.
        val oldProductItems = productItems.toList()
        val newProductItems = items.map { deepCopy(it) }

        // Early exit.
        if (newProductItems == oldProductItems &&
            this.preferHighlight == preferHighlight &&
            this.preferSale == preferSale &&
            this.preferNewIn == preferNewIn &&
            this.preferComingSoon == preferComingSoon &&
            this.bigSale == bigSale &&
            this.colors == colors
        ) {
            return false
        }

        // Move detection runs only when both lists are under the threshold. For example, 99 old
        // and 99 new items detect moves, but 99 old and 100 new do not.
        val detectMoves = oldProductItems.size < DETECT_MOVES_THRESHOLD &&
                newProductItems.size < DETECT_MOVES_THRESHOLD

        val diffResult = withContext(Dispatchers.Default) {
            // Calculation could be time consuming.
            DiffUtil.calculateDiff(DiffUtilCallbacks(oldProductItems, items), detectMoves)
        }

        // The state is assigned after the diff and before dispatchUpdatesTo. The rebinds triggered
        // by the dispatch must read the new items and preferences.
        productItems = newProductItems
        this.colors = colors
        this.preferHighlight = preferHighlight
        this.preferSale = preferSale
        this.preferNewIn = preferNewIn
        this.preferComingSoon = preferComingSoon
        this.bigSale = bigSale
        diffResult.dispatchUpdatesTo(this)

        // A preference-only change dispatches updates but returns false here, because the
        // identifiers are the same.
        return newProductItems.map { it.identifier } != oldProductItems.map { it.identifier }
    }

    companion object {
        /**
         * The list size at which move detection is switched off in showItems.
         */
        const val DETECT_MOVES_THRESHOLD = 100
    }
}
