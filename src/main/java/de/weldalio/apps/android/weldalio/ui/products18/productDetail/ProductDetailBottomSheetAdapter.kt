/*
 * Shows a product's details as a vertical list of rows, each row built from one
 * ProductDetailBottomSheetModel subtype. getItemViewType maps each model subtype to an
 * ItemViewType ordinal, onCreateViewHolder turns that ordinal into a layout binding and a matching
 * ViewHolder subclass, and onBindViewHolder hands the model and the shared viewScope to that
 * holder's onBind. The row list changes only through setViewModel, which diffs the new list
 * against the previous one and sends targeted change notifications. Holders never change the list
 * themselves: they call the constructor callbacks, and header expansion state only reaches the UI
 * through the next list passed to setViewModel.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailActionsBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailBrandAndIdentifierBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailDividerBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailEprBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailLabelBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailProductsBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailTextHeaderBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductDetailTextInfoBinding
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductAdapter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The adapter never calls the callbacks itself; it only forwards them into the holders built in
 * onCreateViewHolder. The repositories are used in two places: synchronously when some holders are
 * created, to read translated titles, and inside some holders' onBind.
 */
class ProductDetailBottomSheetAdapter(
    private val onSelectVariant: (productVariant: ProductVariant) -> Unit,
    private val onLike: () -> Unit,
    private val onRequestLike: () -> Boolean,
    private val onShare: () -> Unit,
    private val onSelectProduct: (productVariant: ProductVariant) -> Unit,
    private val onShowMaterialInfo: (variant: ProductVariant) -> Unit,
    private val onToggleMaterialHeader: (visible: Boolean) -> Unit,
    private val onToggleModelSizeHeader: (visible: Boolean) -> Unit,
    private val onToggleDisposalNote: (visible: Boolean) -> Unit,
    private val viewScope: CoroutineScope,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val configRepository: ConfigRepository,
    private val likeRepository: LikeRepository,
    private val translationRepository: TranslationRepository,
    private val connectionMonitor: ConnectionMonitor
) : RecyclerView.Adapter<ProductDetailBottomSheetAdapter.ViewHolder>() {

    /**
     * Each entry's ordinal is the integer view type. getItemViewType and onCreateViewHolder both
     * rely on that ordinal, so a new model subtype needs an entry here plus a branch in each of
     * those two methods, or it ends in NotImplementedError.
     */
    enum class ItemViewType {
        Label,
        BrandsAndIdentifier,
        Action,
        Products,
        Variants,
        MaterialHeader,
        MaterialInfo,
        ModelSizeHeader,
        ModelSizeInfo,
        EPR,
        Divider,
        DisposalNoteHeader,
        DisposalNote
    }

    /**
     * Rows currently shown, in display order; setViewModel is the only code that replaces this
     * list.
     */
    private var viewModel: List<ProductDetailBottomSheetModel> = emptyList()

    override fun getItemCount(): Int = viewModel.size

    /**
     * Maps each of the thirteen accepted model subtypes to one view type.
     * ProductDetailBottomSheetVariantEPR maps to EPR, and any other subtype throws, so every list
     * passed to setViewModel may only contain these types.
     */
    override fun getItemViewType(position: Int): Int {
        val item = viewModel[position]
        return when (item) {
            is ProductDetailBottomSheetLabel -> ItemViewType.Label.ordinal
            is ProductDetailBottomSheetActions -> ItemViewType.Action.ordinal
            is ProductDetailBottomSheetProducts -> ItemViewType.Products.ordinal
            is ProductDetailBottomSheetVariantPicker -> ItemViewType.Variants.ordinal
            is ProductDetailBottomSheetMaterialInfoHeader -> ItemViewType.MaterialHeader.ordinal
            is ProductDetailBottomSheetMaterialInfo -> ItemViewType.MaterialInfo.ordinal
            is ProductDetailBottomSheetModelSizeInfoHeader -> ItemViewType.ModelSizeHeader.ordinal
            is ProductDetailBottomSheetModelSizeInfo -> ItemViewType.ModelSizeInfo.ordinal
            is ProductDetailBottomSheetVariantEPR -> ItemViewType.EPR.ordinal
            is ProductDetailBottomSheetBrandAndIdentifier -> ItemViewType.BrandsAndIdentifier.ordinal
            is Divider -> ItemViewType.Divider.ordinal
            is ProductDetailBottomSheetDisposalNoteInfoHeader -> ItemViewType.DisposalNoteHeader.ordinal
            is ProductDetailBottomSheetDisposalNote -> ItemViewType.DisposalNote.ordinal
            else -> throw NotImplementedError("")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guards against a position past the end of the list; in that case the holder keeps
        // whatever it showed before.
        if (viewModel.size > position) {
            holder.onBind(viewModel[position], viewScope)
        }
    }

    /**
     * Items count as "the same" when their classes match, and their contents are compared with
     * equals. Example: old [Label price "10", Divider] and new [Label price "12", Divider] give
     * one change at position 0 and leave the divider untouched. Two rows of the same class can
     * stand in for each other in the diff.
     */
    fun setViewModel(viewModel: List<ProductDetailBottomSheetModel>) {
        val oldViewModel = this.viewModel
        // calculateDiff runs synchronously on the calling thread, and this overload also detects
        // moves.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldViewModel.size

            override fun getNewListSize(): Int = viewModel.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldViewModel[oldItemPosition].javaClass == viewModel[newItemPosition].javaClass

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldViewModel[oldItemPosition] == viewModel[newItemPosition]
        })
        // The list is swapped before dispatching because dispatchUpdatesTo fires notify calls. Any
        // count or bind triggered by those calls must already see the new list.
        this.viewModel = viewModel
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Chooses the holder and layout from the ordinal. Several branches read a translation with
     * blockingGet here, so that text is fixed for the holder's whole life. A recycled holder keeps
     * the title it was created with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == ItemViewType.Label.ordinal) {
            val binding = RvItemProductDetailLabelBinding.inflate(layoutInflater, parent, false)
            LabelViewHolder(binding, customerRepository, countryRepository, configRepository, translationRepository)
        } else if (viewType == ItemViewType.BrandsAndIdentifier.ordinal) {
            val binding = RvItemProductDetailBrandAndIdentifierBinding.inflate(layoutInflater, parent, false)
            BrandAndIdentifierViewHolder(binding)
        } else if (viewType == ItemViewType.Action.ordinal) {
            val binding = RvItemProductDetailActionsBinding.inflate(layoutInflater, parent, false)
            ActionViewHolder(binding, onLike, onShare)
        } else if (viewType == ItemViewType.Products.ordinal) {
            val binding = RvItemProductDetailProductsBinding.inflate(layoutInflater, parent, false)
            ProductsViewHolder(
                binding,
                onSelectProduct,
                onRequestLike,
                countryRepository,
                customerRepository,
                likeRepository,
                translationRepository,
                connectionMonitor
            )
        } else if (viewType == ItemViewType.Variants.ordinal) {
            // Reuses the products layout but puts a VariantPickerAdapter inside it instead of a
            // ProductAdapter.
            val binding = RvItemProductDetailProductsBinding.inflate(layoutInflater, parent, false)
            VariantPickerViewHolder(binding, onSelectVariant)
        } else if (viewType == ItemViewType.EPR.ordinal) {
            val binding = RvItemProductDetailEprBinding.inflate(layoutInflater, parent, false)
            // Read once per created holder and set as the button text in that holder's init.
            val eprLabel = translationRepository.getTranslatedStringForKey("detail_view_epr_label").blockingGet()
            ProductDetailMaterialViewHolder(binding, eprLabel, onShowMaterialInfo)
        } else if (viewType == ItemViewType.MaterialHeader.ordinal) {
            val binding = RvItemProductDetailTextHeaderBinding.inflate(layoutInflater, parent, false)
            val title =
                translationRepository.getTranslatedStringForKey("detail_view_product_information").blockingGet()
            ProductDetailMaterialHeaderViewHolder(binding, title, onExpand = onToggleMaterialHeader)
        } else if (viewType == ItemViewType.MaterialInfo.ordinal) {
            val binding = RvItemProductDetailTextInfoBinding.inflate(layoutInflater, parent, false)
            ProductDetailMaterialInfoViewHolder(binding)
        } else if (viewType == ItemViewType.ModelSizeHeader.ordinal) {
            val binding = RvItemProductDetailTextHeaderBinding.inflate(layoutInflater, parent, false)
            val title =
                translationRepository.getTranslatedStringForKey("detail_view_size_information").blockingGet()
            ProductDetailModelSizeHeaderViewHolder(binding, title, onToggleModelSizeHeader)
        } else if (viewType == ItemViewType.ModelSizeInfo.ordinal) {
            val binding = RvItemProductDetailTextInfoBinding.inflate(layoutInflater, parent, false)
            ProductDetailModelSizeInfoViewHolder(binding, translationRepository)
        } else if (viewType == ItemViewType.Divider.ordinal) {
            val binding = RvItemProductDetailDividerBinding.inflate(layoutInflater, parent, false)
            ProductDetailDividerViewHolder(binding)
        } else if (viewType == ItemViewType.DisposalNoteHeader.ordinal) {
            val binding = RvItemProductDetailTextHeaderBinding.inflate(layoutInflater, parent, false)
            val title =
                translationRepository.getTranslatedStringForKey("detail_view_disposal_instructions_title")
                    .blockingGet()
            // Can be null; the header holder then shows no end drawable beside its title.
            val drawable = AppCompatResources.getDrawable(parent.context, R.drawable.crossed_out_wheeled_bin)
            ProductDetailDisposalNoteHeaderViewHolder(binding, title, drawable, onToggleDisposalNote)
        } else if (viewType == ItemViewType.DisposalNote.ordinal) {
            val binding = RvItemProductDetailTextInfoBinding.inflate(layoutInflater, parent, false)
            ProductDetailDisposalNoteViewHolder(binding, translationRepository)
        } else {
            throw NotImplementedError("unknown item view type")
        }
    }

    /**
     * Each holder receives the generic model and checks the subtype itself. Most holders return
     * early when the subtype doesn't match.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope)
    }

    /**
     * Shows title, current price, optional struck-through original price and an optional price
     * caption. Both the caption and the original price depend on the customer's country.
     */
    class LabelViewHolder(
        binding: RvItemProductDetailLabelBinding,
        private val customerRepository: CustomerRepository,
        private val countryRepository: CountryRepository,
        private val configRepository: ConfigRepository,
        private val translationRepository: TranslationRepository
    ) : ViewHolder(binding.root) {

        /**
         * Views cached from the binding once, so each bind does not look them up again.
         */
        private val titleTextView = binding.itemTitleTextView
        private val originalPriceLabel = binding.productItemOldPriceTextView
        private val priceLabel = binding.productItemPriceTextView
        private val priceCaption = binding.priceCaption

        init {
            // Assigns the flags rather than OR-ing them, so strike-through is the only paint flag
            // left on this label.
            originalPriceLabel.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        /**
         * Returns a caption only when the country opts in and the translation isn't blank. The key
         * comes from the config property "priceCaptionTranslation" if it holds a String, and
         * otherwise from "variable_price_caption". Example: property missing and translation ""
         * gives null, so the caption is hidden.
         */
        private fun resolvePriceCaption(country: Country?): String? {
            if (country?.showVariablePriceCaption == true) {
                // Blocks until the first config emission is available.
                val config = configRepository.loadConfig().blockingFirst()
                val priceCaptionTranslation =
                    config.properties["priceCaptionTranslation"] as? String ?: "variable_price_caption"
                val caption =
                    translationRepository.getTranslatedStringForKey(priceCaptionTranslation).blockingGet()

                if (caption.isNotBlank()) {
                    return caption
                }
            }

            return null
        }

        /**
         * Loads the customer synchronously on every bind. Without a countryCode it returns before
         * touching any view, so a recycled holder keeps the previous row's texts.
         */
        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val customer = customerRepository.loadCustomer().blockingFirst()
            val countryCode = customer.countryCode ?: return

            // A country code with no match raises NoSuchElementException, which becomes null. A
            // null country hides both the caption and the original price.
            val country = try {
                countryRepository.getCountryForCodeSingle(countryCode).blockingGet()
            } catch (e: NoSuchElementException) {
                null
            }

            val caption = resolvePriceCaption(country)

            // Covers both the null result of resolvePriceCaption and an empty string.
            if (caption.isNullOrEmpty()) {
                priceCaption.visibility = View.GONE
            } else {
                priceCaption.text = caption
                priceCaption.visibility = View.VISIBLE
            }

            when (item) {
                is ProductDetailBottomSheetLabel -> {
                    // Both flags must hold. A null country makes the safe-call comparison false,
                    // so the original price stays hidden.
                    originalPriceLabel.visibility = if (item.originalPriceVisible && country?.showOriginalPrice == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // INVISIBLE instead of GONE keeps the price's space in the layout, so
                    // neighbouring views don't shift.
                    priceLabel.visibility = if (item.priceVisible) View.VISIBLE else View.INVISIBLE

                    // Chosen on every bind so that a recycled holder drops the big-sale style when
                    // the item no longer has it.
                    val priceStyle =
                        if (item.bigSale) R.style.NY_TextAppearance_Product_Detail_Price_BigSale else R.style.NY_TextAppearance_Product_Detail_Price
                    TextViewCompat.setTextAppearance(priceLabel, priceStyle)
                    originalPriceLabel.text = item.originalPrice

                    // The price is trimmed only when no original price is shown; for example "
                    // 19.99 " becomes "19.99". A null price stays null through the safe call.
                    priceLabel.text =
                        if (country?.showOriginalPrice == true) item.price else item.price?.trim()

                    titleTextView.text = item.label
                }
            }
        }
    }

    /**
     * Shows the identifier and a brand image loaded from the app's assets at a height given by the
     * model.
     */
    class BrandAndIdentifierViewHolder(
        val binding: RvItemProductDetailBrandAndIdentifierBinding
    ) : ViewHolder(binding.root) {

        private val identifierTextView = binding.productItemIdentifierTextView
        private val imageView = binding.productItemBrandImageView

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            if (item !is ProductDetailBottomSheetBrandAndIdentifier) {
                return
            }

            identifierTextView.text = item.identifier
            try {
                // The stream is decoded into a drawable and closed by use. The image height is set
                // to assetHeight as a raw layout-params value. If assets is null, nothing in this
                // block runs.
                itemView.context.assets?.open(item.assetPath)?.use { stream ->
                    imageView.setImageDrawable(Drawable.createFromStream(stream, null))
                    val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
                    lp.height = item.assetHeight
                    imageView.layoutParams = lp
                }
            } catch (e: IOException) {
                imageView.setImageDrawable(null)
                val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
                lp.height = 24.dpToPixel(binding.root.context)
                imageView.layoutParams = lp

                return
            }
        }
    }

    /**
     * The click listeners are set once and pass no item to the callbacks. The owner of onLike and
     * onShare must already know which product they apply to.
     */
    class ActionViewHolder(
        val binding: RvItemProductDetailActionsBinding,
        val onLike: () -> Unit,
        onShare: () -> Unit
    ) : ViewHolder(binding.root) {

        private val likeButton = binding.productItemLikeButton
        private val shareButton = binding.productItemShareButton

        init {
            likeButton.setOnClickListener { onLike() }
            shareButton.setOnClickListener { onShare() }
        }

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            if (item !is ProductDetailBottomSheetActions) return

            // The label is reset on every bind; only the heart icon reflects item.liked (solid
            // when liked, light otherwise).
            likeButton.setText(R.string.product_detail_action_label_like)
            val likeIconResource =
                if (item.liked) R.drawable.fa_heart_classic_solid else R.drawable.fa_heart_classic_light
            likeButton.setIconResource(likeIconResource)
        }
    }

    /**
     * Shows a horizontal, non-nested-scrolling strip of products through a ProductAdapter. Tapping
     * a product forwards its variant to onItemClick.
     */
    class ProductsViewHolder(
        binding: RvItemProductDetailProductsBinding,
        onItemClick: (productVariant: ProductVariant) -> Unit,
        onRequestLike: () -> Boolean,
        countryRepository: CountryRepository,
        customerRepository: CustomerRepository,
        likeRepository: LikeRepository,
        translationRepository: TranslationRepository,
        connectionMonitor: ConnectionMonitor
    ) : ViewHolder(binding.root) {

        val recyclerView = binding.productItemMatchingProductsRecyclerView
        val header = binding.matchingItemHeader

        private val onItemClick = onItemClick
        private val onRequestLike = onRequestLike
        private val likeRepository = likeRepository

        init {
            // Without an item animator, the notifyItemChanged after a like toggle redraws the cell
            // without a change animation.
            recyclerView.itemAnimator = null
            recyclerView.layoutManager =
                object : LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false) {}
            recyclerView.adapter = ProductAdapter(
                glide = Glide.with(recyclerView),
                onItemClick = { _, productVariant ->
                    onItemClick(productVariant)
                },
                onLikeClick = { _, productVariant ->
                    if (onRequestLike()) {
                        // The toggle runs only when onRequestLike returns true. On success it
                        // finds the product whose preferred variant equals the toggled one and
                        // refreshes only that cell. Errors go to an empty handler.
                        likeRepository.toggleLike(productVariant).standardSubscription().subscribe({
                            val adapter = recyclerView.adapter as? ProductAdapter ?: return@subscribe
                            val index = adapter.currentProducts.indexOfFirst {
                                it is Product && likeRepository.preferredVariant(it) == productVariant
                            }
                            // indexOfFirst gives -1 when the product is no longer listed. Detached
                            // strips are skipped as well.
                            if (index > -1 && recyclerView.isAttachedToWindow) {
                                adapter.notifyItemChanged(index)
                            }
                        }, { })
                    }
                },
                countryRepository = countryRepository,
                customerRepository = customerRepository,
                likeRepository = likeRepository,
                translationRepository = translationRepository,
                connectionMonitor = connectionMonitor
            )
            recyclerView.isNestedScrollingEnabled = false
            // An empty decoration adds no offsets and draws nothing.
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        /**
         * showItems runs in a coroutine launched in the adapter's viewScope, so the items may
         * arrive after onBind returns. The header text is set at once.
         */
        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val products = (item as? ProductDetailBottomSheetProducts) ?: return

            val items = products.items
            scope.launch {
                (recyclerView.adapter as? ProductAdapter)?.showItems(items, emptyList())
            }

            header.setText(products.title)
        }
    }

    /**
     * Same horizontal strip setup as ProductsViewHolder, but its content is a VariantPickerAdapter
     * that gets the variants and the selected index on each bind.
     */
    class VariantPickerViewHolder(
        val binding: RvItemProductDetailProductsBinding,
        onSelectVariant: (productVariant: ProductVariant) -> Unit
    ) : ViewHolder(binding.root) {

        val recyclerView = binding.productItemMatchingProductsRecyclerView
        val header = binding.matchingItemHeader

        init {
            recyclerView.itemAnimator = null
            recyclerView.layoutManager =
                object : LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false) {}
            recyclerView.adapter = VariantPickerAdapter(onSelectVariant)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val variantPicker = (item as? ProductDetailBottomSheetVariantPicker) ?: return

            val variants = variantPicker.variants
            (recyclerView.adapter as? VariantPickerAdapter)?.setVariants(
                variants,
                variantPicker.selectedVariantIndex
            )

            header.text = variantPicker.title
        }
    }

    /**
     * Shows an underlined button whose text is fixed at creation. A click passes the variant from
     * the latest bind to onShowMaterialInfo.
     */
    class ProductDetailMaterialViewHolder(
        val binding: RvItemProductDetailEprBinding,
        val text: String,
        onShowMaterialInfo: (variant: ProductVariant) -> Unit,
    ) : ViewHolder(binding.root) {

        val button = binding.eprButton
        /**
         * Stays null until the first matching bind, and clicks before then do nothing. Each later
         * bind replaces it, so a recycled holder always reports its current row.
         */
        private var productVariant: ProductVariant? = null

        init {
            button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            button.setOnClickListener {
                productVariant?.also {
                    onShowMaterialInfo(it)
                }
            }
            button.text = text
        }

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            if (item !is ProductDetailBottomSheetVariantEPR) return
            productVariant = item.productVariant
        }
    }

    /**
     * Expansion state is read from the model, and a non-matching item counts as collapsed. A tap
     * reports the opposite of the bound state; for example, expanded=false sends onExpand(true).
     * The chevron only flips when a new list carrying the changed flag is bound.
     */
    class ProductDetailMaterialHeaderViewHolder(
        val binding: RvItemProductDetailTextHeaderBinding,
        val title: String,
        val drawable: Drawable? = null,
        val onExpand: (visible: Boolean) -> Unit,
    ) : ViewHolder(binding.root) {

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val header = item as? ProductDetailBottomSheetMaterialInfoHeader
            val currentlyExpanded = header?.expanded ?: false

            binding.title.text = title
            binding.expandButton.setImageResource(
                if (currentlyExpanded) R.drawable.fa_chevron_up_regular
                else R.drawable.fa_chevron_down_regular
            )
            // Tints the chevron with primaryText, resolved without a theme.
            binding.expandButton.setColorFilter(
                binding.expandButton.resources.getColor(
                    R.color.primaryText,
                    null
                )
            )

            // Listeners are set again on each bind so they capture this bind's currentlyExpanded,
            // not a stale value from an earlier row.
            binding.container.setOnClickListener {
                onExpand(!currentlyExpanded)
            }
            binding.expandButton.setOnClickListener {
                onExpand(!currentlyExpanded)
            }
        }
    }

    /**
     * Builds one line per component/description pair. Example: (Outer, "100% cotton") and (Lining,
     * "polyester") give "Outer: 100% cotton" and "Lining: polyester" on separate lines. An empty
     * list gives empty text.
     */
    class ProductDetailMaterialInfoViewHolder(
        val binding: RvItemProductDetailTextInfoBinding,
    ) : ViewHolder(binding.root) {

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val info = item as? ProductDetailBottomSheetMaterialInfo ?: return

            val text = SpannableStringBuilder()
            info.componentMaterials.forEach {
                val component = it.first
                val description = it.second

                // A newline goes in only before the second and later entries, so there is no
                // leading or trailing line break.
                if (text.isNotEmpty()) {
                    text.append("\n")
                }

                // Every append gets a new TextAppearanceSpan. Attaching one span object a second
                // time would move it rather than style a second range.
                text.append(
                    component,
                    TextAppearanceSpan(
                        itemView.context,
                        R.style.NY_TextAppearance_Product_Detail_Material_Component
                    ),
                    0
                )
                text.append(
                    ": ",
                    TextAppearanceSpan(
                        itemView.context,
                        R.style.NY_TextAppearance_Product_Detail_Material_Component
                    ),
                    0
                )
                text.append(
                    description,
                    TextAppearanceSpan(
                        itemView.context,
                        R.style.NY_TextAppearance_Product_Detail_Material_Description
                    ),
                    0
                )
            }

            binding.productDetailMaterialInfo.text = text
        }
    }

    /**
     * Same expand/collapse pattern as the material header, for model size information, with no
     * drawable.
     */
    class ProductDetailModelSizeHeaderViewHolder(
        val binding: RvItemProductDetailTextHeaderBinding,
        val title: String,
        val onExpand: (visible: Boolean) -> Unit,
    ) : ViewHolder(binding.root) {

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val header = item as? ProductDetailBottomSheetModelSizeInfoHeader
            val currentlyExpanded = header?.expanded ?: false

            binding.title.text = title
            binding.expandButton.setImageResource(
                if (currentlyExpanded) R.drawable.fa_chevron_up_regular
                else R.drawable.fa_chevron_down_regular
            )
            binding.expandButton.setColorFilter(
                binding.expandButton.resources.getColor(
                    R.color.primaryText,
                    null
                )
            )

            binding.container.setOnClickListener {
                onExpand(!currentlyExpanded)
            }
            binding.expandButton.setOnClickListener {
                onExpand(!currentlyExpanded)
            }
        }
    }

    /**
     * Fills a translated pattern with modelSize first and productSize second, then renders the
     * result as HTML. The translation is read synchronously on every bind.
     */
    class ProductDetailModelSizeInfoViewHolder(
        val binding: RvItemProductDetailTextInfoBinding,
        val translationRepository: TranslationRepository,
    ) : ViewHolder(binding.root) {

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val info = item as? ProductDetailBottomSheetModelSizeInfo ?: return

            // String.format throws if the pattern needs more arguments than these two.
            val text = translationRepository
                .getTranslatedStringForKey("detail_view_model_size_description")
                .blockingGet()
                .format(info.modelSize, info.productSize)

            // Compact mode separates block-level elements with single line breaks.
            val styledText: Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.productDetailMaterialInfo.text = styledText
        }
    }

    /**
     * The text comes only from a translation key and uses no field of the model. The type check
     * just skips unrelated items.
     */
    class ProductDetailDisposalNoteViewHolder(
        val binding: RvItemProductDetailTextInfoBinding,
        val translationRepository: TranslationRepository,
    ) : ViewHolder(binding.root) {

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            if (item !is ProductDetailBottomSheetDisposalNote) {
                return
            }

            val text = translationRepository
                .getTranslatedStringForKey("detail_view_disposal_instructions_text")
                .blockingGet()

            val styledText: Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.productDetailMaterialInfo.text = styledText
        }
    }

    /**
     * Same expand/collapse pattern as the other headers, plus a drawable at the end edge of the
     * title.
     */
    class ProductDetailDisposalNoteHeaderViewHolder(
        val binding: RvItemProductDetailTextHeaderBinding,
        val title: String,
        val drawable: Drawable? = null,
        val onExpand: (visible: Boolean) -> Unit,
    ) : ViewHolder(binding.root) {

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {
            val header = item as? ProductDetailBottomSheetDisposalNoteInfoHeader
            val currentlyExpanded = header?.expanded ?: false

            binding.title.text = title
            // Setting this on every bind clears any stale drawable on a recycled view; a null
            // drawable leaves the title with no icon.
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

            binding.expandButton.setImageResource(
                if (currentlyExpanded) R.drawable.fa_chevron_up_regular
                else R.drawable.fa_chevron_down_regular
            )
            binding.expandButton.setColorFilter(
                binding.expandButton.resources.getColor(
                    R.color.primaryText,
                    null
                )
            )

            binding.container.setOnClickListener {
                onExpand(!currentlyExpanded)
            }
            binding.expandButton.setOnClickListener {
                onExpand(!currentlyExpanded)
            }
        }
    }

    /**
     * The divider's layout is static, so binding has nothing to update.
     */
    class ProductDetailDividerViewHolder(
        val binding: RvItemProductDetailDividerBinding
    ) : ViewHolder(binding.root) {

        override fun onBind(item: ProductDetailBottomSheetModel, scope: CoroutineScope) {}
    }

}
