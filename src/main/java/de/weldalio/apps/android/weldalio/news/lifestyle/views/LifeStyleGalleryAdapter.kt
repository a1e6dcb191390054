package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryProductVariantItem
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemProduct18Binding
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductViewHolder

/**
 * Adapter class for life style galleries, able to present different variants
 */
class LifeStyleGalleryAdapter(
    private val items: List<LifeStyleGalleryItem>,
    private val productClick: (LifeStyleGalleryItem) -> Unit,
    private val productLikeToggle: (LifeStyleGalleryItem) -> Unit,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val likeRepository: LikeRepository,
    private val translationRepository: TranslationRepository
) : RecyclerView.Adapter<LifeStyleGalleryAdapter.BaseViewHolder>() {

    /**
     * Base class of view holders for life style galleries
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bind a given life style gallery item to the holder
         *
         * @param item Life style gallery item to bind
         * @param onClick Click callback for the item
         * @param onLike Like/Unlike callback for the item
         */
        abstract fun bindItem(
            item: LifeStyleGalleryItem,
            onClick: (LifeStyleGalleryItem) -> Unit,
            onLike: (LifeStyleGalleryItem) -> Unit
        )
    }

    /**
     * [BaseViewHolder] implementation that is able to handle product items. A [ProductViewHolder] is used internally
     * to present the item content, the holder in addition deals with the country handling to compute the correct
     * prices for a product.
     */
    class LifeStyleProductViewHolder(
        binding: RvItemProduct18Binding,
        private val likeRepository: LikeRepository,
        private val customerRepository: CustomerRepository,
        private val countryRepository: CountryRepository,
        translationRepository: TranslationRepository
    ) : BaseViewHolder(binding.root) {
        /**
         * [ProductViewHolder] instance that this holder forwards to
         */
        private val internalViewHolder = ProductViewHolder(binding, translationRepository)

        override fun bindItem(
            item: LifeStyleGalleryItem,
            onClick: (LifeStyleGalleryItem) -> Unit,
            onLike: (LifeStyleGalleryItem) -> Unit
        ) {
            // Safe only because getItemViewType maps just LifeStyleGalleryProductVariantItem to
            // PRODUCT, so any other item type fails there first.
            val galleryItem = item as LifeStyleGalleryProductVariantItem

            itemView.visibility = View.INVISIBLE

            // Load product and variant, leave early if not available
            val variantInstance = galleryItem.variant ?: return
            // Each early return in this method leaves the holder hidden,
            // and nothing is bound for this item.
            val product = galleryItem.product ?: return
            val cutoutImageUrl = variantInstance.defaultCutoutImage
            val isLiked = likeRepository.isLiked(variantInstance)

            // Load current customer information to determine the selected country code
            val customer = customerRepository.loadCustomer().blockingFirst()
            // Country lookup needs the customer's country code, so a customer without one gets no
            // binding.
            val countryCode = customer.countryCode ?: return

            // Load country for the customers country code to determine if the original price should be shown
            val country = try {
                // The NoSuchElementException caught below is treated as an unknown country code
                // and ends the bind like a null country.
                countryRepository.getCountryForCodeSingle(countryCode).blockingGet()
            } catch (e: NoSuchElementException) {
                null
            } ?: return

            // Let the internal view holder bind the product content, use local click callbacks to include
            // the life style item of this holder in the resulting callback.
            internalViewHolder.bindProduct(product,
                variantInstance,
                cutoutImageUrl,
                { _, _ -> onClick.invoke(item) },
                { _, _ -> onLike.invoke(item) },
                isLiked = isLiked,
                showOriginalPrice = country.showOriginalPrice
            )
            itemView.visibility = View.VISIBLE
        }

    }

    /**
     * Supported item types, used for view holder binding
     */
    private enum class GalleryItemType {
        PRODUCT
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        if (item is LifeStyleGalleryProductVariantItem) {
            // The enum ordinal is the view type, so onCreateViewHolder must compare against the
            // same ordinal.
            return GalleryItemType.PRODUCT.ordinal
        } else {
            // Fails fast so that unsupported items never reach a holder that would cast them.
            throw IllegalStateException("not implemented for ${item.javaClass.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position outside the list binds nothing instead of throwing.
        items.getOrNull(position)?.let {
            holder.bindItem(it, productClick, productLikeToggle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than PRODUCT cannot come from getItemViewType, which throws before
        // returning one.
        if (viewType == GalleryItemType.PRODUCT.ordinal) {
            val binding = RvItemProduct18Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LifeStyleProductViewHolder(
                binding,
                likeRepository,
                customerRepository,
                countryRepository,
                translationRepository
            )
        } else {
            throw IllegalStateException()
        }
    }

}
