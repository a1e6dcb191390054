/*
 * Defines the two sides of the outfits screen. The presenter calls View to show a collection,
 * prepare, start and stop a player, show like feedback, network errors and empty states, share,
 * navigate and start intents. The view calls Presenter on user actions such as sharing, picking a
 * product, playback, retry and liking.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit

import android.content.Intent
import android.net.Uri
import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant

interface OutfitsContract {

    interface View : LoadingBaseView<Presenter> {
        fun preparePlayer(collection: Collection)

        fun showOutfits(collection: Collection, expand: Boolean)

        fun showLikeAnimation(outfit: Outfit)
        fun showLoginToLikeMessage()
        fun showNetworkErrorMessage()

        fun navigateToProduct(product: Product, variant: ProductVariant)
        fun navigateToStartPage()

        fun shareCollection(actionUrl: String, imageUrl: Uri)

        fun startIntent(intent: Intent)

        fun startPlayer()
        fun stopPlayer()

        fun hideContentMessage()
        fun showNoContentMessage()
    }

    interface Presenter : BaseRXPresenter {
        fun onShareCollectionClicked()
        fun selectProduct(product: Product, variant: ProductVariant)

        fun onPlaybackRequested()
        fun onPlayerVisible(visible: Boolean)

        fun onNoContentButtonPressed()
        fun onRetryButtonPressed()

        /**
         * Its Boolean result fits the () -> Boolean gate that OutfitAdapter checks before it
         * toggles a like.
         */
        fun onRequestLike(): Boolean
    }
}
