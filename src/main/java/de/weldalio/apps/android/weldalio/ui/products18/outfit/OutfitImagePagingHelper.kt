/*
 * Reports which item of a LinearLayoutManager list counts as the current page on every scroll
 * callback, so the same index can be reported many times. When one item is visible, that item is
 * reported. When two or more are visible, only the first and last are compared, and the one with
 * the larger visible height wins. Other layout managers, or positions and holders that cannot be
 * resolved, report nothing.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.graphics.Point
import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OutfitImagePagingHelper(val onPageSelected: (Int) -> Unit) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        if (firstPos == RecyclerView.NO_POSITION) return
        val lastPos = layoutManager.findLastVisibleItemPosition()
        if (lastPos == RecyclerView.NO_POSITION) return
        if (firstPos == lastPos) {
            onPageSelected.invoke(firstPos)
            return
        }

        // only reached when two images are visible
        val firstVH = recyclerView.findViewHolderForLayoutPosition(firstPos) ?: return
        val firstView = firstVH.itemView ?: return
        val lastHolder = recyclerView.findViewHolderForAdapterPosition(lastPos) ?: return
        val lastView = lastHolder.itemView ?: return
        val firstRect = Rect(0, 0, firstView.width, firstView.height)
        val lastRect = Rect(0, 0, lastView.width, lastView.height)
        val offset = Point()
        val lastOffset = Point()
        // getChildVisibleRect clips the rect to the part of the child inside the list and returns
        // false when nothing of it shows, which counts as 0.
        val firstVisibilityValue = if (recyclerView.getChildVisibleRect(
                firstView,
                firstRect,
                offset
            )
        ) firstRect.height() else 0
        val lastVisibilityValue =
            if (recyclerView.getChildVisibleRect(lastView, lastRect, lastOffset)) lastRect.height() else 0

        // Example: first shows 300 px and last shows 700 px, so lastPos is reported; equal heights
        // also go to lastPos.
        val selPos = if (firstVisibilityValue > lastVisibilityValue) firstPos else lastPos
        onPageSelected.invoke(selPos)
    }
}
