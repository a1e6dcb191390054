/*
 * Binds either a LifeStyleImage or a LifeStyleGalleryImageItem into one image view; items of any
 * other type leave the view untouched. A plain image clears any aspect-ratio constraint and loads
 * at once. A gallery item with an image shows a loading animation and fixes the view to the
 * image's width-to-height ratio until the load finishes. The cancelLoadingAnimation field lets
 * each bind stop the animator from the previous bind of the same reused holder.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryImageItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleImage
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleImageBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

class ImageViewHolder(val binding: RvItemLifestyleImageBinding) :
    LifeStyleBaseViewHolder(binding.root) {

    private val imageView = binding.lifestyleImageImageview
    private val loadingIndicator = binding.loadingIndicator

    private var cancelLoadingAnimation: (() -> Unit)? = null

    override fun bind(
        context: Context,
        item: Any,
        onClickContent: ((Any) -> Unit)?,
        onRequestLike: () -> Boolean
    ) {
        val image = item as? LifeStyleImage
        if (image != null) {
            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Removes a ratio left over from an earlier gallery bind, so the plain image is
                // not forced into that shape.
                dimensionRatio = null
            }
            imageView.load(imageView.context, image.url)
        }

        (item as? LifeStyleGalleryImageItem)?.image?.also { image ->
            cancelLoadingAnimation?.invoke()
            val loadingAnimator = LoadingAnimatorFactory().getLoadingAnimator(loadingIndicator)
            // Kept so the next bind can stop this animator if the load has not finished by then.
            cancelLoadingAnimation = { loadingAnimator.cancel() }
            loadingIndicator.visibility = View.VISIBLE
            loadingAnimator.start()

            image.let { image ->
                // Keep the image's aspect ratio while it loads
                (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // For example, a width of 1200 and a height of 800 give "1200:800", which
                    // makes the view three units wide for every two units high.
                    dimensionRatio = "${image.width}:${image.height}"
                }
                // onFinish hides the indicator and stops the animator whether or not the load
                // succeeded.
                imageView.load(imageView.context, image.url, onFinish = { success ->
                    loadingIndicator.visibility = View.GONE
                    loadingAnimator.cancel()
                })
            }
        }
    }

}
