/*
 * Reads the outfit row's dimension and fraction resources once at construction and then gives
 * horizontal margins by item position. The first item gets the outer start margin and the last
 * gets the outer end margin. Every other item gets the smaller product margins.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.content.Context
import de.weldalio.apps.android.weldalio.R

class ProductMarginHelper(context: Context) {

    private val marginLeft = getDimensionPixelSize(context, R.dimen.outfit_margin_start)
    private val productMarginLeft = getDimensionPixelSize(context, R.dimen.outfit_product_margin_start)
    private val marginRight = getDimensionPixelSize(context, R.dimen.outfit_margin_end)
    private val productMarginRight = getDimensionPixelSize(context, R.dimen.outfit_product_margin_end)

    /**
     * With base and pbase of 1, getFraction returns the raw fraction, so a resource of 50% gives
     * 0.5.
     */
    val productWidthPercent: Float = getFraction(context, R.fraction.outfit_product_width_percent)

    fun leftItemMargin(position: Int): Int {
        return if (position == 0) {
            marginLeft
        } else {
            productMarginLeft
        }
    }

    fun rightItemMargin(position: Int, count: Int): Int {
        // With a count of 1, position 0 is both first and last, so it gets both outer margins.
        return if (position == count - 1) {
            marginRight
        } else {
            productMarginRight
        }
    }

    private fun getDimensionPixelSize(context: Context, id: Int): Int {
        return context.resources.getDimensionPixelSize(id)
    }

    private fun getFraction(context: Context, id: Int): Float {
        return context.resources.getFraction(id, 1, 1)
    }
}
