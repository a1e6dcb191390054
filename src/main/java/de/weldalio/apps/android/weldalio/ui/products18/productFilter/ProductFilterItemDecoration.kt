/*
 * Adds bottom space below the last row of the filter list only, equal to the action container's
 * current height plus 16dp, so the final row can scroll above that container.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.databinding.FragmentProductFilterViewBinding
import de.weldalio.apps.android.weldalio.dpToPixel

class ProductFilterItemDecoration(
    private val binding: FragmentProductFilterViewBinding,
    private val fragment: ProductFilterView
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The !! relies on the adapter being set first; setupRecyclerViews assigns it before
        // adding this decoration.
        val count = parent.adapter!!.itemCount
        var offset = 0
        // With 5 items only position 4 gets the offset; every other row keeps a bottom offset of
        // 0.
        if (parent.getChildAdapterPosition(view) == count - 1) {
            offset = binding.productFilterActionContainer.height + 16.dpToPixel(fragment.requireContext())
        }
        outRect.bottom = offset
    }
}
