/*
 * Shows a banner that slides down from above when the connection is lost. When the connection
 * returns, the banner shows a restored-connection text and slides back up. The slidingUp flag is
 * shared by both branches and the slide-up end callback. It marks a slide-up in progress, so that
 * a new offline call can take over the banner mid-animation. The callback uses it to decide
 * whether to set the banner to GONE. Visibility is used as state: GONE means hidden, INVISIBLE
 * means a slide-down is about to start, and VISIBLE means shown.
 */
package de.weldalio.apps.android.weldalio.ui.offlineMarker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.NyOfflineMarkerBinding
import de.weldalio.apps.android.weldalio.dpToPixel

class OfflineMarkerView : RelativeLayout {

    private lateinit var binding: NyOfflineMarkerBinding

    /**
     * True only from the start of a slide-up until it ends or an offline call interrupts it.
     */
    private var slidingUp = false

    constructor(context: Context) : super(context) {
        binding = NyOfflineMarkerBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = NyOfflineMarkerBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = NyOfflineMarkerBinding.inflate(LayoutInflater.from(context), this)
    }

    fun onConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            // Only a banner that is currently shown gets the slide-up animation. Any other state
            // is cleared without animation in the else branch.
            if (binding.root.visibility == View.VISIBLE) {
                // The value is negated so the animation moves the banner upward. For example, if
                // dpToPixel returns 72, the banner moves from offset 0 to -72.
                val height = 36.dpToPixel(context) * -1
                val slideUp = TranslateAnimation(0F, 0F, 0F, height.toFloat())
                slideUp.duration = 500
                slideUp.interpolator = AccelerateDecelerateInterpolator()
                // The 500 ms start offset keeps the restored-connection text readable before the
                // 500 ms slide. The whole exit therefore takes about one second.
                slideUp.startOffset = 500
                slideUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        binding.root.visibility = View.VISIBLE
                    }
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The banner is hidden only if slidingUp is still set. An offline call
                        // that clears the flag before cancelling this animation keeps the banner
                        // on screen.
                        if (slidingUp) {
                            slidingUp = false
                            binding.root.visibility = View.GONE
                        }
                    }
                })
                binding.nyOfflineMarkerTextView.text = context.getString(R.string.app_restore_connection)
                binding.root.clearAnimation()
                // The flag is set only after any earlier animation is cleared, and just before the
                // new one starts.
                slidingUp = true
                binding.root.startAnimation(slideUp)
            } else {
                // This covers a GONE banner or an INVISIBLE one whose slide-down has not started.
                // Either way, the banner is hidden at once.
                binding.root.clearAnimation()
                binding.root.visibility = View.GONE
            }
        } else {
            // Only a hidden or leaving marker slides in, so repeated offline calls while it is
            // shown or appearing do nothing.
            if (binding.root.visibility == View.GONE || slidingUp) {
                // The flag is cleared before clearAnimation below. If the cancelled slide-up fires
                // its end callback, the callback then does not set the banner to GONE.
                slidingUp = false
                // INVISIBLE, rather than GONE, gives the banner its laid-out size without drawing
                // it. The listener switches it to VISIBLE when the slide-down starts.
                binding.root.visibility = View.INVISIBLE
                val height = 36.dpToPixel(context) * -1
                // The banner moves from one banner height above its place down to offset 0 over
                // 500 ms, with no start delay.
                val slideDown = TranslateAnimation(0F, 0F, height.toFloat(), 0F)
                slideDown.duration = 500
                slideDown.interpolator = AccelerateDecelerateInterpolator()
                slideDown.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        binding.root.visibility = View.VISIBLE
                    }
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {}
                })
                binding.nyOfflineMarkerTextView.text = context.getString(R.string.app_lost_connection)
                binding.root.clearAnimation()
                binding.root.startAnimation(slideDown)
            }
        }
    }

}
