/*
 * Shows the lifestyle header, made of a title and a teaser image sized to the image's own aspect
 * ratio. A loading animation runs until the image load reports that it has finished. The holder
 * stores how to cancel the current animator, so each bind first stops the animation left over from
 * the previous bind of this reused holder.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleHeaderBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

class HeaderViewHolder(
    val binding: RvItemLifestyleHeaderBinding
) : LifeStyleBaseViewHolder(binding.root) {
    private val loadingIndicator = binding.loadingIndicator
    private val teaserImageView = binding.lifestyleViewTeaserImage
    private val headerTextField = binding.lifestyleViewHeaderTextView


    /**
     * This is null until the first bind. After that it cancels the animator started by the latest
     * bind.
     */
    private var cancelLoadingAnimation: (() -> Unit)? = null

    /**
     * onClickContent will be ignored by the header
     */
    override fun bind(context: Context, item: Any, onClickContent: ((Any) -> Unit)?, onRequestLike: () -> Boolean) {
        val data = item as LifeStyleNews

        // Without this, an animator from an earlier bind would keep running on the shared
        // indicator after a rebind.
        cancelLoadingAnimation?.invoke()
        val loadingAnimator = LoadingAnimatorFactory().getLoadingAnimator(loadingIndicator)
        cancelLoadingAnimation = { loadingAnimator.cancel() }
        loadingIndicator.visibility = View.VISIBLE
        loadingAnimator.start()

        // On the next line, a 1200 x 800 image gives the ratio "1200:800", so ConstraintLayout
        // works out the teaser height from its width.
        headerTextField.text = data.title
        (teaserImageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = data.image.width.toString() + ":" + data.image.height.toString()

        // When loading finishes, the indicator is hidden and this bind's animator is stopped.
        teaserImageView.load(
            url = data.image.url,
            onFinish = {
                loadingIndicator.visibility = View.GONE
                loadingAnimator.cancel()
            }
        )
    }
}
