/*
 * Fills one product list row from a product and one of its variants: it picks text styles, shows
 * the price and at most one status tag, loads an image behind a placeholder animation, counts
 * colors, tints the like button and sets click handlers. The four tag labels are translated once
 * when the holder is built, and everything else is redone on every call to bindProduct. Because
 * the holder is reused for different rows, each bind sets every visibility, style and text it
 * touches. The only state kept between binds is the cancel action of the latest loading animation.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.Translator
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.databinding.RvItemProduct18Binding
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.clear
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.localized
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.BiasCrop
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

/**
 * Every view reference is taken once from the binding, so a rebind overwrites the values left by
 * the previous product instead of starting from fresh views.
 */
open class ProductViewHolder(private val binding: RvItemProduct18Binding, private val translationRepository: TranslationRepository) : RecyclerView.ViewHolder(binding.root) {

    private val imageView = binding.itemImageView
    private val placeholderImage = binding.itemImagePlaceholderView
    private val priceView = binding.productPriceText
    private val nameLabel = binding.productName
    private val originalPriceView = binding.productOriginalPrice
    private val likeView = binding.productLikeButton
    private val saleIndicator = binding.productSaleIndicator
    private val newInIndicator = binding.productNewIndicator
    private val comingSoonIndicator = binding.productComingSoonIndicator
    private val highlightIndicator = binding.productHighlightIndicator
    private val colorLabel = binding.productColorText
    private val priceHelper = binding.productPriceHelper
    private val colorHelper = binding.productColorHelper
    /**
     * Holds the cancel action of the animator started by the latest bind, so the next bind can
     * stop it first; it is null until the first bind.
     */
    private var cancelLoadingAnimation: (() -> Unit)? = null

    /**
     * These are translation keys, read only in the init block below, for the four status tags.
     */
    companion object {
        const val TagSale = "tag_sale"
        const val TagNewIn = "tag_new_in"
        const val TagComingSoon = "tag_coming_soon"
        const val TagHighlight = "tag_highlight"
    }

    /**
     * blockingGet waits on the calling thread for each of the four lookups in turn; the
     * upper-cased results stay fixed for the holder's life and are not refreshed by bindProduct.
     */
    init {
        saleIndicator.text = translationRepository.getTranslatedStringForKey(TagSale).blockingGet().uppercase()
        newInIndicator.text = translationRepository.getTranslatedStringForKey(TagNewIn).blockingGet().uppercase()
        comingSoonIndicator.text = translationRepository.getTranslatedStringForKey(TagComingSoon).blockingGet().uppercase()
        highlightIndicator.text = translationRepository.getTranslatedStringForKey(TagHighlight).blockingGet().uppercase()
    }

    /**
     * SRC_IN replaces the icon's own colors with the chosen one while keeping its shape:
     * nyRedFavorite when liked, nyGreyLight otherwise.
     */
    private fun toggleLikeButton(liked: Boolean) {
        // Returns early when there is no context, because the color lookup needs its resources.
        if (likeView.context == null) return

        val likeColorResource = if (liked) R.color.nyRedFavorite else R.color.nyGreyLight
        val likeColor = ResourcesCompat.getColor(likeView.context.resources, likeColorResource, null)
        likeView.setColorFilter(likeColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Steps run in a fixed order: start the animation, set styles, prices, name, like handler,
     * image, tag, color count, like tint and row click. Only onClickProduct is required; the other
     * callbacks and flags have defaults.
     */
    @SuppressLint("SetTextI18n")
    fun bindProduct(
            product: Product,
            variant: ProductVariant,
            preferredImage: MediaSource? = null,
            onClickProduct: (Product, ProductVariant) -> Unit,
            onLikeProduct: ((Product, ProductVariant) -> Unit)? = null,
            smallFonts: Boolean = false,
            bigSale: Boolean = false,
            isLiked: Boolean = false,
            showOriginalPrice: Boolean = false
    ) {
        // A new animator is made on every bind and the previous one is cancelled. It stops when the
        // load ends or when there is no media; with no media or a failed load the placeholder stays visible.
        cancelLoadingAnimation?.invoke()
        val loadingAnimation = LoadingAnimatorFactory().getLoadingAnimator(placeholderImage)
        cancelLoadingAnimation = { loadingAnimation.cancel() }
        placeholderImage.visibility = View.VISIBLE
        loadingAnimation.start()

        // These are the regular price and tag styles, which the two branches below fall back to.
        val priceFont = R.style.NY_TextAppearance_Products_Price
        val saleTagFont = R.style.NY_TextAppearance_Products_Tag

        // In small mode a discounted variant in a big sale keeps the regular price style, and the
        // sale tag keeps the regular tag style whenever bigSale is set. For example, smallFonts
        // true, hasDiscount true and bigSale false gives Price_Small.
        if (smallFonts) {
            val smallPriceFont = if (variant.hasDiscount && bigSale) priceFont else R.style.NY_TextAppearance_Products_Price_Small
            TextViewCompat.setTextAppearance(priceView, smallPriceFont)
            TextViewCompat.setTextAppearance(priceHelper, smallPriceFont)
            val smallSaleFont = if (bigSale) saleTagFont else R.style.NY_TextAppearance_Products_Tag_Small
            TextViewCompat.setTextAppearance(saleIndicator, smallSaleFont)
            TextViewCompat.setTextAppearance(originalPriceView, R.style.NY_TextAppearance_Products_Price_Small)
            TextViewCompat.setTextAppearance(nameLabel, R.style.NY_TextAppearance_Products_Name_Small)
            TextViewCompat.setTextAppearance(comingSoonIndicator, R.style.NY_TextAppearance_Products_Tag_Small)
            TextViewCompat.setTextAppearance(highlightIndicator, R.style.NY_TextAppearance_Products_Tag_Small)
            TextViewCompat.setTextAppearance(newInIndicator, R.style.NY_TextAppearance_Products_Tag_Small)
            TextViewCompat.setTextAppearance(colorLabel, R.style.NY_TextAppearance_Products_Color_Small)
            TextViewCompat.setTextAppearance(colorHelper, R.style.NY_TextAppearance_Products_Color_Small)
        } else {
            // In regular mode, discount plus bigSale gives Price_Sale, and bigSale alone already
            // gives Tag_BigSale for the tag. priceHelper always gets the same style as priceView.
            val bigPriceFont = if (variant.hasDiscount && bigSale) R.style.NY_TextAppearance_Products_Price_Sale else R.style.NY_TextAppearance_Products_Price
            TextViewCompat.setTextAppearance(priceView, bigPriceFont)
            TextViewCompat.setTextAppearance(priceHelper, bigPriceFont)
            val bigSaleFont = if (bigSale) R.style.NY_TextAppearance_Products_Tag_BigSale else saleTagFont
            TextViewCompat.setTextAppearance(saleIndicator, bigSaleFont)
            TextViewCompat.setTextAppearance(originalPriceView, R.style.NY_TextAppearance_Products_Price)
            TextViewCompat.setTextAppearance(nameLabel, R.style.NY_TextAppearance_Products_Name)
            TextViewCompat.setTextAppearance(comingSoonIndicator, R.style.NY_TextAppearance_Products_Tag)
            TextViewCompat.setTextAppearance(highlightIndicator, R.style.NY_TextAppearance_Products_Tag)
            TextViewCompat.setTextAppearance(newInIndicator, R.style.NY_TextAppearance_Products_Tag)
            TextViewCompat.setTextAppearance(colorLabel, R.style.NY_TextAppearance_Products_Color)
            TextViewCompat.setTextAppearance(colorHelper, R.style.NY_TextAppearance_Products_Color)
        }

        // The background is set after the styles on every bind; the tag's visibility is decided
        // further down.
        val backgroundColor = ResourcesCompat.getColor(saleIndicator.resources, R.color.saleTagBackground, null)
        saleIndicator.setBackgroundColor(backgroundColor)

        // Coming soon wins over a discount: both prices are hidden even when the variant has one.
        if (variant.comingSoon) {
            originalPriceView.visibility = View.GONE
            priceView.visibility = View.GONE
        } else if (variant.hasDiscount) {
            priceView.setTextColor(ContextCompat.getColor(priceView.context, R.color.nySaleRed))
            priceView.visibility = View.VISIBLE
            // The flag is OR-ed in, so any other paint flags already on the view are kept.
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (showOriginalPrice) {
                originalPriceView.visibility = View.VISIBLE
            } else {
                originalPriceView.visibility = View.GONE
            }
        } else {
            priceView.setTextColor(ContextCompat.getColor(priceView.context, R.color.primaryText))
            originalPriceView.visibility = View.GONE
            priceView.visibility = View.VISIBLE
        }

        // When there is no discount the text is null, and the view is already gone in that case
        // from the branch above.
        originalPriceView.text = if (variant.hasDiscount) "${variant.originalPrice?.localized()} ${variant.currency}" else null

        // The name is also fetched with blockingGet, in singular form, so this bind waits for the
        // translation.
        nameLabel.text = translationRepository.getTranslatedString(product, Translator.Numerus.SINGULAR).blockingGet()

        // The leading space is used only for discounted variants shown with their original price.
        // For example, with showOriginalPrice true the text is a space, the price and the
        // currency.
        val pricePrefix = if (showOriginalPrice) " " else ""
        priceView.text = if (variant.hasDiscount) "$pricePrefix${variant.currentPrice.localized()} ${variant.currency}" else "${variant.currentPrice.localized()} ${variant.currency}"

        // The listener is set even when onLikeProduct is null, and then a click does nothing.
        likeView.setOnClickListener {
            onLikeProduct?.invoke(product, variant)
        }

        // preferredImage wins; otherwise the first of sortedMedia is used, and an empty list gives
        // null.
        val mediaSource = preferredImage ?: variant.sortedMedia.firstOrNull()
        mediaSource?.let { media ->
            val resolution = if (media.isOutfit) MediaSource.Resolution.MID else MediaSource.Resolution.LOW
            val cropParams = if (media.isOutfit) BiasCrop(0f, 0.5f) else null

            imageView.apply {
                val padding = if (media.isOutfit) 0 else 8.dpToPixel(binding.root.context)
                setPadding(padding, 0, padding, 0)

                // The callback uses this bind's own loadingAnimation. The placeholder is hidden
                // only on success, but the animation is cancelled whatever the result.
                load(url = media.getImageUrl(resolution = resolution), transformation = cropParams) { success ->
                    if (success) {
                        placeholderImage.visibility = View.GONE
                    }
                    loadingAnimation.cancel()
                }
            }
        }
        // With no media, clear takes away an image left from an earlier bind in the reused view.
        if (mediaSource == null) {
            imageView.clear()
            loadingAnimation.cancel()
        }

        when {
            // Tags follow a fixed order: coming soon, then discount, then new in, then highlight.
            // Each branch sets all four views, so at most one tag shows; a variant with both a
            // discount and newIn shows only the sale tag.
            variant.comingSoon -> {
                saleIndicator.visibility = View.GONE
                newInIndicator.visibility = View.GONE
                highlightIndicator.visibility = View.GONE
                comingSoonIndicator.visibility = View.VISIBLE
            }

            variant.hasDiscount -> {
                saleIndicator.visibility = View.VISIBLE
                newInIndicator.visibility = View.GONE
                highlightIndicator.visibility = View.GONE
                comingSoonIndicator.visibility = View.GONE
            }

            variant.newIn -> {
                saleIndicator.visibility = View.GONE
                newInIndicator.visibility = View.VISIBLE
                highlightIndicator.visibility = View.GONE
                comingSoonIndicator.visibility = View.GONE
            }

            variant.highlight -> {
                saleIndicator.visibility = View.GONE
                newInIndicator.visibility = View.GONE
                highlightIndicator.visibility = View.VISIBLE
                comingSoonIndicator.visibility = View.GONE
            }

            else -> {
                saleIndicator.visibility = View.GONE
                newInIndicator.visibility = View.GONE
                highlightIndicator.visibility = View.GONE
                comingSoonIndicator.visibility = View.GONE
            }
        }

        // The count is the number of variants minus one. For example, 3 variants give 2 and the
        // plural string, 2 give 1 and the singular string, and 1 (or 0, giving -1) gives an empty
        // label.
        val numColors = product.variants.size - 1

        colorLabel.text = if (numColors > 1) {
            colorLabel.resources.getString(R.string.product_item_colors, numColors)
        } else if (numColors > 0) {
            colorLabel.resources.getString(R.string.product_item_color, numColors)
        } else {
            ""
        }

        // The tint comes only from isLiked on each bind; a click on the button does not change it
        // here.
        toggleLikeButton(isLiked)

        // The handler is replaced on every bind, so a click always reports the product and variant
        // of the latest bind.
        binding.root.setOnClickListener {
            onClickProduct.invoke(product, variant)
        }
    }
}
