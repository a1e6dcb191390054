/*
 * Shows a lifestyle gallery as a horizontal list of product cards under an optional headline. The
 * init block runs once per holder and installs a layout manager that sets each card's width and a
 * decoration that adds spacing at the list edges. Each bind keeps only product-variant items that
 * have a product, and gives them to a new adapter. A like tap goes to the like repository only if
 * onRequestLike returns true, and the changed card is then redrawn. The four repositories are only
 * passed on to the adapter.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGallery
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryProductVariantItem
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleGalleryBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder
import de.weldalio.apps.android.weldalio.util.CrashReporter

import kotlin.math.roundToInt

class GalleryViewHolder(
    binding: RvItemLifestyleGalleryBinding,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val likeRepository: LikeRepository,
    private val translationRepository: TranslationRepository
) : LifeStyleBaseViewHolder(binding.root) {

    private val recyclerView = binding.lifestyleGalleryRecyclerView
    private val headline = binding.lifestyleGalleryHeadline

    init {
        // Each child is sized to 53% of the list's inner width. For example, a width of 1000 px
        // with 20 px padding on each side gives 960 * 0.53 = 508.8, which rounds to 509 px. That
        // leaves about two cards in view, with part of the next one showing.
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context, HORIZONTAL, false) {
            private val horizontalSpace
                get() = width - paddingRight - paddingLeft

            private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
                layoutParams.width = (horizontalSpace * 0.53).roundToInt()
                return layoutParams
            }

            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                // A width of zero or less, such as match_parent or wrap_content, fails this check.
                // RecyclerView then builds fresh params through generateLayoutParams, which
                // applies the computed width.
                return if (lp.width <= 0) false else super.checkLayoutParams(lp)
            }

            // All three ways of creating params pass through spanLayoutSize, so every child gets
            // the same computed width.
            override fun generateDefaultLayoutParams() = super.generateDefaultLayoutParams().let { spanLayoutSize(it) }
            override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = super.generateLayoutParams(lp).let { spanLayoutSize(it) }
            override fun generateLayoutParams(context: Context, attrs: AttributeSet) =
                super.generateLayoutParams(context, attrs).let { spanLayoutSize(it) }
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)

                // The first card has a 24dp left margin and the last has a 24dp right margin.
                // Neighbouring cards get 6dp on each side, which makes a 12dp gap. A single card
                // gets 24dp on both sides.
                outRect.left = if (itemPosition == 0) 24.dpToPixel(view.context) else 6.dpToPixel(view.context)
                outRect.right = if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) 24.dpToPixel(view.context) else 6.dpToPixel(view.context)
            }

        })
    }

    /**
     * A cast failure here means the item was not a LifeStyleGallery.
     */
    override fun bind(context: Context, item: Any, onClickContent: ((Any) -> Unit)?, onRequestLike: () -> Boolean) {
        val data = item as LifeStyleGallery
        val headlineText = data.title.takeIf { it.isBlank().not() }
        // The adapter receives this filtered list, so an index in it is also the adapter position
        // used to redraw a liked card.
        val items = data.items.filter { it is LifeStyleGalleryProductVariantItem && it.product != null }
        val onLikeToggle = { galleryItem: Any ->
            if (onRequestLike.invoke()) {
                (galleryItem as? LifeStyleGalleryProductVariantItem)
                    ?.variant
                    ?.let(likeRepository::toggleLike)
                    ?.standardSubscription()
                    ?.subscribe(
                        {
                            // The like request finishes asynchronously, so the redraw is skipped
                            // if the list has left the window by then.
                            if (recyclerView.isAttachedToWindow) {
                                items.indexOf(galleryItem).let { index ->
                                    recyclerView.adapter?.notifyItemChanged(index)
                                }
                            }
                        },
                        { CrashReporter.logException(it) }
                    )
            }
        }
        // A new adapter is made on every bind. Change animations are then turned off, so
        // notifyItemChanged redraws a card without the cross-fade.
        recyclerView.adapter = LifeStyleGalleryAdapter(
            items = items,
            productClick = { onClickContent?.invoke(it) },
            productLikeToggle = onLikeToggle,
            customerRepository = customerRepository,
            countryRepository = countryRepository,
            likeRepository = likeRepository,
            translationRepository = translationRepository
        )


        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        headline.text = headlineText
        // A blank or empty title becomes null above, and the headline is then hidden entirely.
        headline.visibility = if (headlineText == null) View.GONE else View.VISIBLE
    }

}
