/*
 * Shows a gallery of images as a horizontal pager inside a single list row. The init block sets up
 * a custom LinearLayoutManager that sizes every page as a square spanning the list's inner width,
 * a PagerSnapHelper so that swipes stop on whole pages, and a scroll listener that keeps the page
 * indicator in step. bind keeps only the image items of the gallery and installs a new adapter for
 * them each time.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator

import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGallery
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryImageItem
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleImageGalleryBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder

class ImageGalleryViewHolder(val binding: RvItemLifestyleImageGalleryBinding) : LifeStyleBaseViewHolder(binding.root) {
    private val recyclerView = binding.lifestyleImageGalleryRecyclerView


    init {
        val context = recyclerView.context

        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // every item gets the full horizontal space as its width and height

            /**
             * calculate horizontal space in recyclerview (size of recyclerview content without padding)
             */
            private fun getHorizontalSpace(): Int {
                // For example, a width of 1080 with 16 of padding on each side gives 1048.
                return width - paddingRight - paddingLeft
            }

            private fun LayoutParams.spanLayoutSize(): LayoutParams {
                width = getHorizontalSpace()
                // Height is set equal to width, so each page is square, for example 1048 by 1048.
                height = width

                return this
            }

            override fun checkLayoutParams(lp: LayoutParams): Boolean {
                // Rejecting params without a positive width makes RecyclerView replace them
                // through generateLayoutParams, which applies the square size.
                if(lp.width <= 0) {
                    return false
                }
                return super.checkLayoutParams(lp)
            }

            override fun generateDefaultLayoutParams(): LayoutParams {
                return super.generateDefaultLayoutParams().spanLayoutSize()
            }

            override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): LayoutParams {
                return super.generateLayoutParams(lp).spanLayoutSize()
            }

            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
            }

            override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): LayoutParams {
                return super.generateLayoutParams(c, attrs).spanLayoutSize()
            }
        }

        recyclerView.layoutManager = linearLayoutManager

        val snapHelper = PagerSnapHelper()
        // Snapping stops each fling on a single page, so exactly one image is fully visible once
        // scrolling settles.
        snapHelper.attachToRecyclerView(recyclerView)

        val viewPagerIndicator = binding.viewPagerIndicator

        viewPagerIndicator.attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                // In the middle of a swipe no item may be fully visible and the position is
                // negative, so the indicator keeps its last page until one is.
                if (position >= 0) {
                    viewPagerIndicator.onPageSelected(position)
                }
            }
        })
    }

    override fun bind(context: Context, item: Any, onClickContent: ((Any) -> Unit)?, onRequestLike: () -> Boolean) {
        val lifestyleGallery = item as LifeStyleGallery
        // Items of any other type in the gallery are dropped and never shown.
        val imageItems: List<LifeStyleGalleryImageItem> = lifestyleGallery.items.filterIsInstance(LifeStyleGalleryImageItem::class.java)

        // A new adapter is installed on every bind, so the pager shows only the images of the item
        // just bound.
        recyclerView.adapter = LifeStyleImageGalleryAdapter(
            context,
            imageItems,
            { galleryItem -> onClickContent?.invoke(galleryItem) },
            { }
        )

        // disable change (fading) animations
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
    }
}
