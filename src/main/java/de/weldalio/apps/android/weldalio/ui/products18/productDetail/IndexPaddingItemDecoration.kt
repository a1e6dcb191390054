/*
 * Gives one RecyclerView item, the one at adapter position index, custom padding on each of its
 * four sides.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IndexPaddingItemDecoration(
    var leftPadding: Int = 0,
    var topPadding: Int = 0,
    var rightPadding: Int = 0,
    var bottomPadding: Int = 0,
    var index: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect:Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State) {
        // Other positions leave outRect untouched and get no offset from this decoration; the
        // padding values and index are mutable, so new values apply the next time offsets are
        // computed.
        if (parent.getChildAdapterPosition(view) == index) {
            outRect.left = leftPadding;
            outRect.top = topPadding
            outRect.right = rightPadding
            outRect.bottom = bottomPadding;
        }
    }
}
