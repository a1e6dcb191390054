/*
 * Lays items out in one horizontal row and forces each item's width to 53% of the list's width
 * minus its horizontal padding, so fewer than two items fit at once.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ProductsLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    private fun getHorizontalSpace() = width - paddingRight - paddingLeft

    // Each item takes a fixed share of the visible width.
    private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // For a 1000 px list with 20 px padding on each side, the space is 960 px and each item is
        // 509 px wide (960 × 0.53 = 508.8, rounded).
        layoutParams.width = (getHorizontalSpace() * 0.53).roundToInt()
        return layoutParams
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // A non-positive width, whether match_parent, wrap_content or a 0 computed before the list
        // had a width, makes RecyclerView regenerate the params through generateLayoutParams,
        // which applies the share width.
        if (lp.width <= 0) return false
        return super.checkLayoutParams(lp)
    }

    /**
     * Default, converted and inflated params all go through spanLayoutSize, so every path ends
     * with the computed width.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp = super.generateDefaultLayoutParams()
        return spanLayoutSize(lp)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(lp)
        return spanLayoutSize(params)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams{
        val params = super.generateLayoutParams(c, attrs)
        return spanLayoutSize(params)
    }
}
