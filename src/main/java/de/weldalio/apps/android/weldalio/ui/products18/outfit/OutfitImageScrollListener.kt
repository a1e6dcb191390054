/*
 * Keeps a product list in step with an outfit image list as the image list scrolls. Vertical
 * scroll is summed from the start of each drag. When the first visible image is fully shown and
 * the product list's first completely visible index differs from the image list's, the product
 * list smooth-scrolls to that index. The target row is told to scroll to its end for a negative
 * sum or to its start for a positive one. A bound OutfitsViewHolder is told directly. Otherwise
 * the index is stored on the adapter and the row is rebound. The state field only decides when the
 * sum is reset.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.graphics.Point
import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

// helper class to only scroll down the product slider up to the highest bar
class OutfitImageScrollListener(productRecyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    /**
     * A weak reference does not keep the product list alive; once it is gone, onScrolled does
     * nothing.
     */
    private val productRecyclerView = WeakReference(productRecyclerView)

    private val scrollSyncSource = AtomicInteger()

    /**
     * Net dy since the last reset. Its sign picks the scroll direction of the product row, and
     * zero blocks syncing.
     */
    private var dYTotal = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Resets only when coming from inactive, so a drag that catches a still-settling
                // fling keeps adding to the same total.
                if (scrollSyncSource.compareAndSet(SCROLL_INACTIVE, SCROLL_ACTIVE)) dYTotal = 0
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                scrollSyncSource.compareAndSet(SCROLL_ACTIVE, SCROLL_INACTIVE)
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                // A fling without a preceding drag marks the state active without resetting the
                // sum.
                scrollSyncSource.compareAndSet(SCROLL_INACTIVE, SCROLL_ACTIVE)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        productRecyclerView.get()?.let {
            dYTotal += dy
            // scroll the product slider to the same position
            val recyclerViewManager = (recyclerView.layoutManager as LinearLayoutManager)

            val currentView = recyclerView.findViewHolderForAdapterPosition(
                recyclerViewManager.findFirstVisibleItemPosition()
            )?.itemView ?: return

            val outfitImageRect = Rect(0, 0, currentView.width, currentView.height)
            val offset = Point()

            val outfitImageVisibilityValue =
                if (recyclerView.getChildVisibleRect(currentView, outfitImageRect, offset))
                    outfitImageRect.bottom - outfitImageRect.top else 0

            // Example: 540 of 600 px visible gives 0.9, so nothing syncs; only an exactly fully
            // visible image gives 1.
            val outfitImageVisibilityFactor =
                outfitImageVisibilityValue.toFloat() / currentView.height

            // only scroll the product slider if the first visible outfit image is fully visible
            if (outfitImageVisibilityFactor == 1f
                && dYTotal != 0
            ) {
                // The image list's index is used directly as the product list's index, so both
                // lists are matched position by position.
                val mostVisibleProductIndex =
                    recyclerViewManager.findFirstCompletelyVisibleItemPosition()
                val prodFirstVisible =
                    (it.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (prodFirstVisible != mostVisibleProductIndex) {
                    // set the scroll intent of the product recycler view so that the highest bar of the view is visible
                    val viewHolder = it.findViewHolderForAdapterPosition(mostVisibleProductIndex)
                    // A bound holder is scrolled immediately.
                    if (viewHolder is OutfitAdapter.OutfitsViewHolder) {
                        when {
                            dYTotal < 0 -> viewHolder.scrollToEnd()
                            dYTotal > 0 -> viewHolder.scrollToStart()
                        }

                    } else {
                        (it.adapter as? OutfitAdapter)?.let { adapter ->
                            when {
                                dYTotal < 0 -> {
                                    // Only one of the two indexes is set at a time; the other is
                                    // cleared so the rebound row gets a single direction.
                                    adapter.scrollToEndIndex.set(mostVisibleProductIndex)
                                    adapter.scrollToStartIndex.set(RecyclerView.NO_POSITION)

                                    adapter.notifyItemChanged(mostVisibleProductIndex)
                                }
                                dYTotal > 0 -> {
                                    adapter.scrollToStartIndex.set(mostVisibleProductIndex)
                                    adapter.scrollToEndIndex.set(RecyclerView.NO_POSITION)

                                    adapter.notifyItemChanged(mostVisibleProductIndex)
                                }
                            }
                        }
                    }
                    // perform scrolling in the product slider
                    it.smoothScrollToPosition(mostVisibleProductIndex)
                }
            }
        }
    }

    /**
     * Values held by scrollSyncSource.
     */
    companion object {
        const val SCROLL_INACTIVE = 0
        const val SCROLL_ACTIVE = 1
    }
}
