/*
 * Sets item spacing for lists backed by ProductAdapter and leaves other adapters untouched.
 * Products alternate between two columns by their index among products only. Half of the space
 * goes to the inner side of each product, and the full space goes below it. Outfit rows get three
 * times the space below. Each value is in the space's unit and is passed through dpToPixel with
 * the list's context.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.data.products18.models.OutfitViewModel
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.dpToPixel

class MarginItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        if (parent.adapter is ProductAdapter) {
            val productAdapter = parent.adapter as ProductAdapter
            val childAdapterPosition = parent.getChildAdapterPosition(view)

            // A view being removed or not yet bound has no adapter position, so it gets no
            // offsets.
            if (childAdapterPosition == RecyclerView.NO_POSITION) return

            when (val item: ProductItem? = productAdapter.getItemAtPosition(childAdapterPosition)) {
                is Product -> {
                    // Counting only products keeps the column parity right when outfit rows are
                    // mixed in. For items [outfit, P1, P2], P1 is index 0 and P2 is index 1.
                    val productPosition = productAdapter.currentProducts.filterIsInstance<Product>().indexOf(item)

                    if (productPosition != RecyclerView.NO_POSITION) {
                        // Integer division: a space of 16 gives 8 on each inner side, while 5
                        // gives 2.
                        if (productPosition % 2 == 0) {
                            outRect.left = 0
                            outRect.right = (space / 2).dpToPixel(parent.context)
                        } else {
                            outRect.left = (space / 2).dpToPixel(parent.context)
                            outRect.right = 0
                        }
                    }

                    // Applied even when the product is not found in currentProducts.
                    outRect.bottom = space.dpToPixel(parent.context)
                }
                is OutfitViewModel -> outRect.bottom = (space * 3).dpToPixel(parent.context)
            }
        }
    }
}
