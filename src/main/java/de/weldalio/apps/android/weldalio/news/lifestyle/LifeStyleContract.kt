package de.weldalio.apps.android.weldalio.news.lifestyle

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryProductVariantItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews

/**
 * Defines the contract between the [Presenter] and the [View] in the MVP implementation for
 * life style view.
 *
 */
interface LifeStyleContract {
    /**
     * View interface of the life style screen.
     *
     */
    interface View: LoadingBaseView<Presenter> {

        /**
         * Context of the view.
         */
        fun getContext(): Context?

        /**
         * Shows the life style news.
         *
         * @param lifeStyleNews Life style news model.
         */
        fun showLifeStyleNews(lifeStyleNews: LifeStyleNews)

        /**
         * Shows no content available message.
         */
        fun showNoContentAvailableMessage()

        /**
         * Shows generic connection error message.
         */
        fun showConnectionErrorMessage()

        /**
         * Hides content message.
         */
        fun hideContentMessage()

        /**
         * Navigates to the news screen.
         */
        fun navigateToNews()

        /**
         * Shows message to user when action fails.
         *
         * @param messageRes Message resource id.
         */
        fun showMessage(@StringRes messageRes: Int)

        /**
         * Uses the given intent for sharing.
         *
         * @param intent Intent which shall be used for sharing.
         */
        fun shareIntent(intent: Intent)

        /**
         * Shows login to like message to user because like functionality is restricted. Only
         * a logged in user can like an item of life style.
         */
        fun showLoginToLikeMessage()

        /**
         * Shows product variant selection view.
         *
         * @param productId Product ID.
         * @param variantId Product variant ID.
         */
        fun showProductVariant(productId: String, variantId: String)

    }

    /**
     * Presenter interface of the life style screen.
     *
     */
    interface Presenter: BaseRXPresenter {

        /**
         * Used for handling user tapping share menu item.
         */
        fun shareMenuItemClicked()

        /**
         * Used for handling user tapping connection error button.
         */
        fun onConnectionErrorButtonClicked()

        /**
         * Used for handling user entering a competition.
         *
         * @param competition A competition model.
         */
        fun onEnterCompetition(competition: LifeStyleCompetition)

        /**
         * Used for handling user tapping no content button.
         */
        fun onNoContentButtonClicked()

        /**
         * Used for checking if current user is allowed to like.
         */
        fun onRequestLike(): Boolean

        /**
         * Handles selecting [LifeStyleGalleryProductVariantItem] by user.
         *
         * @param item Life style gallery product variant item.
         */
        fun onSelectProductVariant(item: LifeStyleGalleryProductVariantItem)

    }

}
