/*
 * Lays items out in one horizontal row and sets each generated item's width to 40% of the list's
 * width minus its horizontal padding, so two and a half items fit in the visible space.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class VariantPickerLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    private fun getHorizontalSpace() = width - paddingRight - paddingLeft

    // Each item takes a fixed share of the visible width.
    private fun spanLayoutSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // For 960 px of space, each item is 384 px wide.
        layoutParams.width = (getHorizontalSpace() * 0.4).roundToInt()
        return layoutParams
    }

    /**
     * Width is set only when params are generated; with no checkLayoutParams override, params that
     * are already RecyclerView.LayoutParams are kept and not resized here.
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
