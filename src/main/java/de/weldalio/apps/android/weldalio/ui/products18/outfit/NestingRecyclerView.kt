/*
 * Lets gestures reach the items inside the list before the list itself can claim them, for example
 * when the list sits inside another scrolling list.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Disables the interception of [MotionEvent]s.
 */
class NestingRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    /**
     * The list never takes events away from its children; it only gets the events that no child
     * consumes.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
