/*
 * ConstraintLayout that, once attached inside an AppBarLayout, turns the bar's scroll offset into
 * a collapse progress fraction and passes it to each registered ProgressListener. It registers
 * itself on attach, except in edit mode. Listeners are kept in a plain list, so a listener added
 * twice is called twice.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), AppBarLayout.OnOffsetChangedListener {

    interface ProgressListener {
        fun onProgressChange(progress: Float)
    }

    private var progress = 0f
    private val progressListeners = ArrayList<ProgressListener>()

    fun addProgressListener(listener: ProgressListener) {
        progressListeners.add(listener)
    }

    fun removeProgressListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            val layout = parent as? AppBarLayout
            layout?.addOnOffsetChangedListener(this)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset runs from 0 down to minus the total scroll range, so an offset of -150
        // with a range of 300 gives 0.5, and a fully collapsed bar gives 1.
        progress = -verticalOffset / appBarLayout?.totalScrollRange!!.toFloat()
        for (listener in progressListeners) {
            listener.onProgressChange(progress)
        }
    }
}
