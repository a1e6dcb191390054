/*
 * Waits for two events before starting the view's shared-element transition: the starting media's
 * image has loaded, and the pager has scrolled to that media's index. Each flag flips at most once
 * via compareAndSet, so whichever event arrives second triggers startTransition. Every scroll
 * position is recorded and passed to scrollListener. On unsubscribe, the last position is mapped
 * to the variant owning that media and reported to the back-navigation listener.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetailImage

import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.ui.products18.ExoPlayerRegistry

import java.util.concurrent.atomic.AtomicBoolean

class ProductDetailImagePresenter(
    val view: ProductDetailImageContract.View,
    override val playerRegistry: ExoPlayerRegistry,
    val product: Product,
    val variant: ProductVariant,
    override val image: MediaSource,
    private val backNavigationListener: ProductDetailImageContract.BackNavigationListener,
    private val scrollListener: (Int) -> Unit,
) : ProductDetailImageContract.Presenter {

    private val imageLoaded = AtomicBoolean()
    private val scrolledToItem = AtomicBoolean()
    override val mediaSources = variant.sortedMedia
    var imageUrl = image.getImageUrl()
    /**
     * Is -1 when image is not among the variant's sorted media; no scroll then matches, and the
     * transition is never started.
     */
    private var targetPosition: Int = mediaSources.indexOf(image)
    /**
     * Stays -1 until the first scroll callback, and unsubscribe reports nothing while it is out of
     * range.
     */
    private var position = -1

    init {
        view.setPresenter(this)
    }

    private fun evaluateImageShown() {
        if (scrolledToItem.get() && imageLoaded.get()){
            view.startTransition()
        }
    }

    override fun onImageLoaded(url: String, success: Boolean) {
        // success is not checked, so a failed load of the starting image also counts as loaded;
        // loads of any other URL are ignored.
        if (url == imageUrl && imageLoaded.compareAndSet(false, true)) {
            evaluateImageShown()
        }
    }

    override fun onScrolledToPosition(position: Int) {
        if (position == targetPosition && scrolledToItem.compareAndSet(false, true)) {
            evaluateImageShown()
        }
        this.position = position
        scrollListener(position)
    }

    override fun subscribe() = Unit

    override fun unsubscribe() {
        if (position < 0 || position >= mediaSources.size) {
            return
        }
        val mediaSource = mediaSources[position]
        // Finds the first product variant whose images share the shown media's key; with no match
        // nothing is reported.
        val targetVariant = product.variants.firstOrNull { v -> v.images.any { it.key == mediaSource.key } } ?: return
        backNavigationListener.onPauseWithSelection(targetVariant, mediaSource)
    }

}
