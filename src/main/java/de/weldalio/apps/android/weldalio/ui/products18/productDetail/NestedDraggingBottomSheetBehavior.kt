/*
 * Lets a bottom sheet be dragged by nested scrolls from a RecyclerView inside it and stops outer
 * containers from stealing vertical touches. onLayoutChild records the sheet and its collapsed and
 * expanded top offsets. onNestedScroll moves the sheet by unconsumed scroll while it stays between
 * those offsets. onStopNestedScroll then snaps it to expanded, collapsed or hidden. A fling at the
 * list's end sets the state directly and raises a flag so the next stop skips snapping.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehaviorAccessors
import de.weldalio.apps.android.weldalio.R
import kotlin.math.abs
import kotlin.math.max

class NestedDraggingBottomSheetBehavior<V : View> : BottomSheetBehaviorAccessors<V> {

    /**
     * Set in onLayoutChild and null before the first layout, so touch handling skips it and
     * snapping treats its top as 0.
     */
    private var mBottomSheet: View? = null
    /**
     * Set by a handled fling and cleared by the next onStopNestedScroll, which then does not snap.
     */
    private var flinging = false
    /**
     * Top of the sheet when collapsed; the expanded value below can be negative when the sheet is
     * taller than the parent.
     */
    private var topOffsetCollapsed = 0
    private var topOffsetExpanded = 0
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val minVerticalSpace = max(0, parent.height - child.height)
        // Example: parent 2000, child 1500, peek 300 give minVerticalSpace 500, collapsed
        // max(1700, 500) = 1700 and expanded 500.
        topOffsetCollapsed = max(parent.height - peekHeight, minVerticalSpace)
        topOffsetExpanded = parent.height - child.height
        mBottomSheet = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        mBottomSheet?.let {
            // With history, a move that is more vertical than horizontal since the first sample,
            // e.g. dx 5 and dy 20, stops the ancestor from intercepting. Without history, any
            // touch inside the sheet's bounds does the same.
            if (ev.historySize > 1) {
                val xHist = abs(ev.getHistoricalX(0) - ev.x)
                val yHist = abs(ev.getHistoricalY(0) - ev.y)
                if (yHist > xHist) {
                    parent.parent.parent.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                if (isColliding(it, ev)) {
                    parent.parent.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        if (ev.actionMasked == MotionEvent.ACTION_MOVE && state == STATE_EXPANDED) {
            val recyclerView = child.findViewById<RecyclerView>(R.id.product_detail_recycler_view)
            val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
            // While expanded, a move is left to the list unless its first fully visible item is
            // position 0. A missing list or layout manager counts as 1, so the list keeps the
            // gesture.
            if ((layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 1) != 0) {
                return false
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included.
     */
    private fun isColliding(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewWidth = view.width
        val viewHeight = view.height

        val viewX1 = location[0]
        val viewX2 = location[0] + viewWidth

        val viewY1 = location[1]
        val viewY2 = location[1] + viewHeight

        val xOverlap = ev.rawX >= viewX1 && ev.rawX <= viewX2
        val yOverlap = ev.rawY >= viewY1 && ev.rawY <= viewY2

        return xOverlap && yOverlap
    }

    /**
     * Handled only when a RecyclerView already consumed the fling and its first visible item is
     * the last adapter item. Negative velocityY collapses; any other value expands. A null adapter
     * never matches.
     */
    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        if (consumed && target is RecyclerView) {
            val recyclerView = target
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
            val currentIndex = layoutManager.findFirstVisibleItemPosition()
            if (currentIndex == recyclerView.adapter?.itemCount?.minus(1)) {
                val collapse = velocityY < 0
                state = if (collapse) STATE_COLLAPSED else STATE_EXPANDED
                flinging = true
                return true
            }
        }
        return false
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, @ViewCompat.NestedScrollType type: Int, overridden: IntArray) {
        // Moves the sheet unless it is collapsed with downward-pulling scroll or expanded with
        // further upward scroll. While dragging, its top must lie strictly between the expanded
        // and collapsed offsets.
        if (child != target && target is RecyclerView
                && !(state == STATE_COLLAPSED && dyUnconsumed < 0)
                && !(state == STATE_EXPANDED && dyUnconsumed > 0)
                && (state != STATE_DRAGGING || (child.top < topOffsetCollapsed && child.top > topOffsetExpanded))) {
            // Shifts the sheet by the leftover scroll, then marks it dragging and reports the new
            // top to slide listeners.
            ViewCompat.offsetTopAndBottom(child, -dyUnconsumed)
            setStateInternalAccessor(STATE_DRAGGING)
            dispatchOnSlideAccessor(child.top)
        } else {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, overridden)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        // A fling has already chosen the state, so snapping is skipped once.
        if (flinging) {
            flinging = false
        } else if (target != child && state == STATE_DRAGGING) {
            snapBottomSheet()
        }
    }

    private fun snapBottomSheet() {
        // Example: collapsed 1700 and expanded 500 give a threshold of 600. A top of 1000 means a
        // drag of 700, which expands; a top of 1300 means 400, which collapses or hides.
        val yThresh: Int = (topOffsetCollapsed - topOffsetExpanded) / 2
        val dragDistance = topOffsetCollapsed - (mBottomSheet?.top ?: 0)
        if (dragDistance > yThresh) {
            state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // Hiding is decided with zero velocity, so only the sheet's position counts.
            if (shouldHideAccessor(mBottomSheet, 0f)) {
                state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
