/*
 * Shows one gallery image with a loading animation while it loads. cancelLoadingAnimation keeps
 * the cancel action of the running animator, so that a recycled holder stops the old animation
 * before starting a new one. The image load's onFinish callback hides the indicator and stops its
 * animator.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.view.View

import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryImageItem
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleGalleryImageBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

class LifeStyleGalleryImageViewHolder(val binding: RvItemLifestyleGalleryImageBinding) : LifeStyleBaseViewHolder(binding.root) {
    private val imageView = binding.lifestyleImageImageview
    private val loadingIndicator = binding.loadingIndicator

    private var cancelLoadingAnimation: (() -> Unit)? = null

    override fun bind(context: Context, item: Any, onClickContent: ((Any) -> Unit)?, onRequestLike: () -> Boolean) {
        val imageItem = item as? LifeStyleGalleryImageItem
        // Nothing is done when the item is not a gallery image item or it has no image.
        imageItem?.image?.let { image ->
            cancelLoadingAnimation?.invoke()
            with(LoadingAnimatorFactory().getLoadingAnimator(loadingIndicator)) {
                cancelLoadingAnimation = this::cancel
                loadingIndicator.visibility = View.VISIBLE
                start()
                // The indicator stays visible until the load's onFinish callback hides it.
                imageView.load(imageView.context, image.url, onFinish = {
                    loadingIndicator.visibility = View.GONE
                    cancel()
                })
            }
        }
    }
}
