/*
 * Spaces the items of a horizontal list: the first item gets a 20 dp left inset and the last a 20
 * dp right inset, while every other edge gets 4 dp, so neighbours sit 8 dp apart.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.dpToPixel

class VariantPickerItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect:Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = when (position) {
            0 -> 20.dpToPixel(view.context)
            else -> 4.dpToPixel(view.context)
        }

        // With a single item, position 0 is both first and last and gets 20 dp on both sides.
        val lastItemPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.right = when (position) {
            lastItemPosition -> 20.dpToPixel(view.context)
            else -> 4.dpToPixel(view.context)
        }
    }
}
