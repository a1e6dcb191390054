/*
 * Moves a CoordinatorLayout child vertically as a sibling bottom sheet slides. The layout declares
 * the child dependent on any view whose behavior is a BottomSheetBehavior, so the parent calls
 * onDependentViewChanged whenever that sheet moves, and the child's translationY is recomputed
 * from the sheet's top edge.
 */
package de.weldalio.apps.android.weldalio.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CollapseBehavior<V : ViewGroup>(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>(context, attrs) {

    companion object {
        private const val VERTICAL_PARALLAX_MULTIPLIER = 2
    }


    /**
     * True only when the view's CoordinatorLayout params carry a BottomSheetBehavior; views with
     * other params types are never treated as sheets.
     */
    private fun isBottomSheet(view: View): Boolean {
        val params = view.layoutParams
        return if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            behavior is BottomSheetBehavior<*>
        } else {
            false
        }
    }


    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return isBottomSheet(dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        var ret = false
        if (isBottomSheet(dependency)) {
            val parentHeight = parent.height
            val bBehavior = (dependency.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
            bBehavior?.let {
                val headerHeight = it.peekHeight
                val topMargin = dependency.top
                if (topMargin >= 0) {
                    // Example: parent 1000, peek 200; collapsed sheet top 800 gives
                    // (800-1000+200)/2 = 0, fully expanded top 0 gives -400, so the child rises
                    // half as far as the sheet; Int division truncates.
                    val yCenter = (topMargin - parentHeight + headerHeight) / VERTICAL_PARALLAX_MULTIPLIER
                    child.translationY = yCenter.toFloat()
                    // Returning true tells CoordinatorLayout the child's position changed.
                    ret = true
                }
            }
        }

        return ret
    }
}
