/*
 * Animates drawer list items. An added item starts three of its own heights above its place, fully
 * transparent, then slides down and fades in. A removed item slides up by one height and fades
 * out. Both animations use the base animator's durations and interpolator.
 */
package de.weldalio.apps.android.weldalio.navigation

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

class NavigationDrawerItemAnimator : BaseItemAnimator() {
    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView

        // For example, an item 48 px tall starts at translationY -144 and slides down to 0.
        view.translationY = -(view.height * 3).toFloat()
        view.alpha = 0f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.animate().translationY(0f).alpha(1f)
                .setDuration(addDuration)
                .setInterpolator(interpolator)
                .setListener(DefaultAddAnimatorListener(holder))
                .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.animate().translationY((-view.height).toFloat()).alpha(0f)
                .setDuration(removeDuration)
                .setInterpolator(interpolator)
                .setListener(DefaultRemoveAnimatorListener(holder))
                .start()
    }
}
