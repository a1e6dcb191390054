/*
 * Shows a list of outfits in which each row holds its own horizontal list of products, and tells
 * Glide which product images to preload for each outfit. OutfitAdapter gives every row the same
 * helpers and callbacks. Each OutfitsViewHolder builds its inner layout manager, product adapter
 * and spacing once, and bind only swaps in the outfit. A pending scroll order moves from the
 * AtomicInteger fields through onBindViewHolder into the holder's flags, and the custom layout
 * manager carries it out on its next layout pass. Horizontal scroll that a row cannot use is
 * passed to OnOverScrollListener along with the holder it came from.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductPointer
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemOutfitOutfitBinding
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.BiasCrop
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import com.bumptech.glide.util.ViewPreloadSizeProvider

class OutfitAdapter(
        val glide: RequestManager,
        private val marginHelper: ProductMarginHelper,
        private val sizeProvider: ViewPreloadSizeProvider<ProductPointer>,
        private val onOverScroll: OutfitAdapter.OnOverScrollListener,
        private val onClick: (Product, ProductVariant) -> Unit,
        private val onRequestLike: () -> Boolean,
        private val likeRepository: LikeRepository,
        private val customerRepository: CustomerRepository,
        private val countryRepository: CountryRepository,
        private val translationRepository: TranslationRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<ProductPointer> {

    /**
     * Assigning an equal list (element-wise List.equals) does nothing. Any other list calls
     * notifyDataSetChanged, so every visible row rebinds and reads the scroll indices again.
     */
    var outfits: List<Outfit> = listOf()
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Position of the outfit whose products should jump to the first item when it is bound.
     * NO_POSITION matches no row. This adapter only reads the value and never resets it, so that
     * row gets the order again on every rebind until a caller changes it.
     */
    var scrollToStartIndex = AtomicInteger(RecyclerView.NO_POSITION)
    /**
     * Same as scrollToStartIndex, but the matching row jumps to its last product.
     */
    var scrollToEndIndex = AtomicInteger(RecyclerView.NO_POSITION)

    override fun getItemCount(): Int = outfits.size

    /**
     * For Glide's ListPreloader, one outfit position expands into all of its product pointers, and
     * each pointer becomes one request through getPreloadRequestBuilder.
     */
    override fun getPreloadItems(position: Int): List<ProductPointer> = outfits[position].products

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = outfits[position]
        // Compared with the index values at bind time. For example, scrollToEndIndex 3 makes only
        // the row bound at position 3 scroll to its last product.
        val scrollToStart = scrollToStartIndex.get() == position
        val scrollToEnd = scrollToEndIndex.get() == position
        (holder as OutfitsViewHolder).bind(item, scrollToStart, scrollToEnd)
    }

    /**
     * All rows share one layout, so viewType is ignored, and every holder gets the same helper
     * instances and callbacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OutfitsViewHolder(
            RvItemOutfitOutfitBinding.inflate(inflater, parent, false),
            marginHelper,
            sizeProvider,
            onOverScroll,
            onClick,
            onRequestLike,
            likeRepository,
            translationRepository,
            customerRepository,
            countryRepository
        )
    }

    /**
     * Returns null when the pointer has no product, no variant matches variantId, or that variant
     * has no cutout image, and the preloader then skips the item.
     */
    override fun getPreloadRequestBuilder(item: ProductPointer): RequestBuilder<*>? {
        // Get the cutout image of the pointed variant.
        val image = item.product
            ?.variants
            ?.firstOrNull { it.id == item.variantId }
            ?.defaultCutoutImage
        // Load image if present.
        return image?.let {
            // Outfit images get BiasCrop(0f, 0.5f) and MID resolution, while other cutouts load at
            // LOW with no transform. The options are applied through setDefaultRequestOptions on
            // the shared glide manager.
            glide.setDefaultRequestOptions(
                    RequestOptions()
                        .apply {
                            if (it.isOutfit) {
                                transform(BiasCrop(0f, 0.5f))
                            }
                        }
                )
                .load(
                    it.getImageUrl(
                        if (it.isOutfit) MediaSource.Resolution.MID else MediaSource.Resolution.LOW
                    )
                )
        }
    }

    /**
     * dx is the scroll distance in pixels that the row's product list could not consume, with its
     * sign giving the direction. source lets the listener tell which row hit its edge.
     */
    interface OnOverScrollListener {
        fun onOverScroll(dx: Int, source: RecyclerView.ViewHolder)
    }

    class OutfitsViewHolder(
            val binding: RvItemOutfitOutfitBinding,
            marginHelper: ProductMarginHelper,
            sizeProvider: ViewPreloadSizeProvider<ProductPointer>,
            onOverScroll: OnOverScrollListener,
            onClick: (Product, ProductVariant) -> Unit,
            onRequestLike: () -> Boolean,
            likeRepository: LikeRepository,
            translationRepository: TranslationRepository,
            customerRepository: CustomerRepository,
            countryRepository: CountryRepository
    ) : RecyclerView.ViewHolder(binding.root) {

        private val recyclerView: RecyclerView = binding.outfitProducts

        /**
         * Id of the outfit last bound to this holder; it stays empty until the first bind.
         */
        var itemId: String = ""

        /**
         * Number of products in the inner adapter, or 0 without one; the item decoration uses it
         * to find the last item for its right margin.
         */
        val itemCount: Int
            get() {
                return recyclerView.adapter?.itemCount ?: 0
            }

        val layoutManager: RecyclerView.LayoutManager?
            get() {
                return recyclerView.layoutManager
            }

        var scrollToStart = false
        var scrollToEnd = false

        init {
            // Horizontal and not reversed; it gives every child a fixed share of the visible width
            // and carries out pending scroll orders.
            recyclerView.layoutManager =
                object : LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false) {
                    private val horizontalSpace: Int
                        get() {
                            return width - paddingRight - paddingLeft
                        }

                    private fun RecyclerView.LayoutParams.spanLayoutSize(): RecyclerView.LayoutParams {
                        // Recomputed each time params are generated. For example, width 1000 with
                        // 20 padding on each side gives 960, and a productWidthPercent of 0.4
                        // gives 384 px.
                        width = (horizontalSpace * marginHelper.productWidthPercent).roundToInt()
                        return this
                    }

                    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
                        super.generateDefaultLayoutParams().spanLayoutSize()

                    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams =
                        super.generateLayoutParams(lp).spanLayoutSize()

                    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams =
                        super.generateLayoutParams(c, attrs).spanLayoutSize()

                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        // Params without a positive width are rejected so they get regenerated.
                        return if (lp.width > 0) {
                            // Params made while the layout manager still measured 0 wide get width
                            // 0. Returning false makes RecyclerView generate them again, which
                            // recomputes the width from the current horizontalSpace.
                            super.checkLayoutParams(lp)
                        } else {
                            false
                        }
                    }

                    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
                        // The order is applied before super lays out children, so that layout
                        // begins at the target, and the flags are cleared so later passes do not
                        // jump again. If both flags are set, start wins. With no items the flags
                        // stay set until items arrive.
                        if (state.itemCount > 0) {
                            when {
                                // Scroll to start if ordered.
                                scrollToStart -> {
                                    scrollToPosition(0)
                                    resetScrollTarget()
                                }
                                // Scroll to end if ordered.
                                scrollToEnd -> {
                                    scrollToPosition(state.itemCount - 1)
                                    resetScrollTarget()
                                }
                            }
                        }
                        super.onLayoutChildren(recycler, state)
                    }

                    override fun scrollHorizontallyBy(
                        dx: Int,
                        recycler: RecyclerView.Recycler?,
                        state: RecyclerView.State?
                    ): Int {
                        // Example: dx 50 at the last product consumes 0, so 50 goes to the
                        // listener. Only the consumed part is returned, so RecyclerView sees the
                        // real movement.
                        val dxConsumed = super.scrollHorizontallyBy(dx, recycler, state)
                        val dxUnconsumed = dx - dxConsumed
                        if (dxUnconsumed != 0) {
                            onOverScroll.onOverScroll(dxUnconsumed, this@OutfitsViewHolder)
                        }
                        return dxConsumed
                    }

                    // Clearing first lets the restored position from super win over a stale start
                    // or end order.
                    override fun onRestoreInstanceState(state: Parcelable?) {
                        // Drop any pending scroll order when state is restored.
                        resetScrollTarget()
                        super.onRestoreInstanceState(state)
                    }
                }

            // A like is toggled only when onRequestLike allows it. On success, the row for that
            // pointer is redrawn, but only while the list is attached to a window; errors go to
            // CrashReporter.
            val onLike: (ProductPointer) -> Unit = { product ->
                if (onRequestLike()) {
                    likeRepository.toggleLike(product).standardSubscription()
                        .subscribe({
                            val adapter = recyclerView.adapter as? OutfitsProductAdapter

                            if (adapter != null) {
                                val index = adapter.products.indexOf(product)
                                if (recyclerView.isAttachedToWindow) adapter.notifyItemChanged(index)
                            }
                        }, CrashReporter::logException)
                }
            }

            // Created once per holder and reused for every outfit it shows; bind only replaces the
            // collection.
            recyclerView.adapter = OutfitsProductAdapter(
                sizeProvider = sizeProvider,
                onClick = onClick,
                onLike = onLike,
                translationRepository = translationRepository,
                customerRepository = customerRepository,
                countryRepository = countryRepository,
                likeRepository = likeRepository
            )

            // Margins depend on each child's adapter position and the total count, so the first
            // and last items can get different outer spacing.
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    outRect.left = marginHelper.leftItemMargin(position)
                    outRect.right = marginHelper.rightItemMargin(position, itemCount)
                }
            })

            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Clears any pending scroll order.
        fun resetScrollTarget() {
            // Called after the layout manager applies an order, on state restore, and by the
            // explicit scroll methods.
            scrollToStart = false
            scrollToEnd = false
        }

        fun bind(outfit: Outfit, scrollToStart: Boolean, scrollToEnd: Boolean) {
            // The flags are set before setCollection so that a layout pass triggered by the new
            // data already sees the order. The cast cannot fail because init always installs an
            // OutfitsProductAdapter.
            this.scrollToStart = scrollToStart
            this.scrollToEnd = scrollToEnd
            itemId = outfit.id
            val adapter = (recyclerView.adapter as OutfitsProductAdapter)
            adapter.setCollection(outfit, scrollToStart || scrollToEnd)
        }

        /**
         * Scrolls right away instead of waiting for a bind, and clears the flags first so the next
         * layout pass does not apply an older order. With 5 items it goes to position 4; with none
         * it does nothing.
         */
        fun scrollToEnd() {
            resetScrollTarget()
            val count = recyclerView.layoutManager?.itemCount ?: 0
            if (count > 0) {
                recyclerView.layoutManager?.scrollToPosition(count - 1)
            }
        }

        /**
         * Clears pending orders and requests position 0 right away, even when the list is empty.
         */
        fun scrollToStart() {
            resetScrollTarget()
            recyclerView.layoutManager?.scrollToPosition(0)
        }
    }
}
