/*
 * Builds a looping fade for a loading indicator: alpha goes from 0 to 1 over one second, then
 * back, and repeats. The animator is returned unstarted, so the caller must start it and cancel
 * it.
 */
package de.weldalio.apps.android.weldalio.util

import android.animation.ValueAnimator
import android.view.View

class LoadingAnimatorFactory {
    fun getLoadingAnimator(indicator: View): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                indicator.alpha = value
            }
            duration = 1000
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }
}
