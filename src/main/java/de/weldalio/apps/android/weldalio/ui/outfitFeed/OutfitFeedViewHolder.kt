/*
 * Binds one outfit image into a feed row. It starts a loading animation on the indicator, loads
 * the mid-resolution image with a bias crop, and in the block passed to load hides the indicator
 * and stops the animator. The cancel lambda kept in a field lets the next bind stop the previous
 * item's animator when the holder is recycled. Clicks report the collection id, outfit and
 * position given to the latest bind.
 */
package de.weldalio.apps.android.weldalio.ui.outfitFeed

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.databinding.RvItemOutfitFeedImageViewBinding
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.BiasCrop
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

class OutfitFeedViewHolder(val binding: RvItemOutfitFeedImageViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val imageView = binding.outfitFeedImageView
    private val loadingIndicator = binding.loadingIndicator

    /**
     * Stops the animator started by the most recent bind; it is null until the first bind.
     */
    private var cancelLoadingAnimation: (() -> Unit)? = null

    fun bindOutfitFeed(collectionId: String, outfit: Outfit, position: Int, onClickProduct: (String, Outfit, Int) -> Unit) {

        val outfitImageBiasCrop = BiasCrop(0f, 0.5f)
        val imageUrl = outfit.getImageUrl(Outfit.Resolution.MID)

        // Runs before a new animator is created, so a recycled row never keeps two animations
        // running on the same indicator.
        cancelLoadingAnimation?.invoke()
        val loadingAnimator = LoadingAnimatorFactory().getLoadingAnimator(loadingIndicator)
        cancelLoadingAnimation = { loadingAnimator.cancel() }
        loadingIndicator.isVisible = true
        loadingAnimator.start()

        with(imageView) {
            updatePadding(0, 0, 0, 0)
            load(url = imageUrl, transformation = outfitImageBiasCrop) {
                loadingIndicator.isGone = true
                loadingAnimator.cancel()
            }
        }

        // Replacing the listener on each bind makes a click report this bind's values, not an
        // earlier item's.
        binding.root.setOnClickListener {
            onClickProduct.invoke(collectionId, outfit, position)
        }
    }
}
