/*
 * Defines the contract for the full-screen media pager. The presenter exposes the media list,
 * starting item and player registry, and receives image-load and scroll events. The view starts
 * its postponed transition when asked, and BackNavigationListener gets the variant and media shown
 * on leaving.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetailImage

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.ui.products18.ExoPlayerRegistry

interface ProductDetailImageContract {
    interface View : BaseView<Presenter> {
        fun startTransition()
    }

    interface Presenter : BaseRXPresenter {
        fun onImageLoaded(url: String, success: Boolean)
        fun onScrolledToPosition(position: Int)
        val playerRegistry: ExoPlayerRegistry
        val mediaSources: List<MediaSource>
        val image: MediaSource
    }

    interface BackNavigationListener {
        fun onPauseWithSelection(variant: ProductVariant, image: MediaSource)
    }
}
