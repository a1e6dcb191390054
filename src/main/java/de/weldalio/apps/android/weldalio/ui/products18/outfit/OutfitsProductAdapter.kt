package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.util.ViewPreloadSizeProvider

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductPointer
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemProduct18Binding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductViewHolder

/**
 * This adapter provides the products of one outfit, as the horizontal list inside an outfit row.
 */
class OutfitsProductAdapter(
    private val sizeProvider: ViewPreloadSizeProvider<ProductPointer>,
    private val onClick: (Product, ProductVariant) -> Unit,
    private val onLike: (ProductPointer) -> Unit,
    private val translationRepository: TranslationRepository,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val likeRepository: LikeRepository
) : RecyclerView.Adapter<ProductViewHolder>() {

    var products = emptyList<ProductPointer>()
        private set

    /**
     * Shows the products of the outfit. The list is rebound when the products change, or when
     * forceLayout is set so that a pending scroll order of the row is laid out.
     */
    fun setCollection(outfit: Outfit, forceLayout: Boolean) {
        if (products != outfit.products || forceLayout) {
            products = outfit.products
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = RvItemProduct18Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The size provider is given every inflated image view, so preloads use the real target
        // size.
        sizeProvider.setView(binding.itemImageView)
        return ProductViewHolder(binding, translationRepository)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // A pointer whose product is not loaded, or whose variant is missing, leaves the holder
        // hidden, so a recycled one shows no other position's product.
        holder.itemView.isVisible(false)
        val productPointer = products.getOrNull(position) ?: return
        val product = productPointer.product ?: return
        val variant = productPointer.variant ?: return

        // Both repository calls block the binding thread until they emit.
        val customer = customerRepository.loadCustomer().blockingFirst()
        val countryCode = customer.countryCode ?: return
        val showOriginalPrice = try {
            countryRepository.getCountryForCodeSingle(countryCode)
                .blockingGet()
                .showOriginalPrice
        } catch (exception: NoSuchElementException) {
            // country is null value
            null
        } ?: return

        holder.bindProduct(
            product,
            variant,
            productPointer.cutout,
            onClick,
            { _, _ -> onLike(productPointer) },
            smallFonts = true,
            isLiked = likeRepository.isLiked(productPointer),
            showOriginalPrice = showOriginalPrice
        )
        holder.itemView.isVisible(true)
    }

    override fun onViewRecycled(holder: ProductViewHolder) {
        super.onViewRecycled(holder)
        // Cancel any pending image request of the recycled view
        holder.itemView.run { Glide.with(this).clear(this) }
    }
}
