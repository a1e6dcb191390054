/*
 * Defines the two sides of the product detail screen as nested interfaces: View extends
 * LoadingBaseView typed on Presenter, and Presenter extends BaseRXPresenter. Both sides exchange
 * the same model types (Product, ProductVariant, MediaSource, Image and Coachmark). Bottom sheet
 * content reaches View only as a list of ProductDetailBottomSheetModel passed to showVariant.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.content.Intent
import android.text.SpannableString

import com.getkeepsafe.taptargetview.TapTargetView

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.coachmarks.models.Coachmark
import de.weldalio.apps.android.weldalio.data.products18.models.Image
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.ui.products18.ExoPlayerRegistry

interface ProductDetailContract {

    interface View : LoadingBaseView<Presenter> {

        /**
         * defaultImage comes first and has a default, so a caller that omits it must name every
         * later argument. Implementations inherit the null default and, because they are
         * overrides, cannot declare defaults of their own.
         */
        fun showVariant(
                defaultImage: MediaSource? = null,
                variant: ProductVariant,
                product: Product,
                bigSale: Boolean,
                isLiked: Boolean,
                bottomSheetViewModel: List<ProductDetailBottomSheetModel>
        )

        fun goToStoreLocator()

        fun shareProduct(intent: Intent)

        fun enableAppBarScrolling(enabled: Boolean)

        fun showMissingContentMessage()

        fun showConnectionErrorMessage()

        fun showCoachmark(viewId: Int, nextCoachmark: Coachmark)

        fun setBottomSheetHeight(withCaption: Boolean)

        fun navigateToUrl(url: String)

        fun navigateToUserLogin()

        fun navigateToProduct(variant: ProductVariant)

        fun navigateToProducts()

        fun navigateToMaterialInfo(productVariant: ProductVariant)

        fun preloadImage(image: Image)

        fun collapseBottomSheet()

        fun hideContentMessage()

        /**
         * sender is written as android.view.View because, inside ProductDetailContract, the bare
         * name View resolves to the nested interface rather than the Android class.
         */
        fun showProductDetailImage(
                sender: android.view.View,
                product: Product,
                variant: ProductVariant,
                image: MediaSource
        )

        fun showLoginToLikeMessage()
    }

    interface Presenter : BaseRXPresenter {

        fun selectVariant(defaultImage: MediaSource?, variant: ProductVariant, collapseBottomSheet: Boolean)

        fun onViewReady()

        fun onSelectImage(index: Int)

        fun showMaterialInfo(productVariant: ProductVariant)

        fun onBackToProductsPressed()

        /**
         * variant defaults to null for callers that pass no variant; overriding implementations
         * keep this default and cannot change it.
         */
        fun likeActionButtonPressed(variant: ProductVariant? = null)

        fun onRequestLike(): Boolean

        fun nextStoreActionButtonPressed()

        /**
         * This uses the same android.view.View qualification as View.showProductDetailImage, for
         * the same reason.
         */
        fun onImageTapped(sender: android.view.View)

        fun onReloadPressed()

        fun shareActionButtonPressed()

        fun expandModelSizeInfo(expanded: Boolean)
        fun expandMaterialInfo(expanded: Boolean)
        fun expandDisposalNote(expanded: Boolean)

        /**
         * view is nullable, so implementations must handle a dismissal that arrives without a
         * TapTargetView.
         */
        fun coachMarkDismissed(coachmark: Coachmark, view: TapTargetView?, userInitiated: Boolean)

        fun onTargetClick(coachmark: Coachmark)

        fun onOuterCircleClick(coachmark: Coachmark, view: TapTargetView?)

        fun selectProduct(variant: ProductVariant)

        /**
         * Both price renderers may return null instead of a SpannableString, so callers must
         * handle the null case.
         */
        fun renderCurrentPrice(variant: ProductVariant): SpannableString?
        fun renderOriginalPrice(variant: ProductVariant): SpannableString?

        fun selectDefaultImage(mediaSource: MediaSource?, variant: ProductVariant)

        fun getPlayerRegistry(): ExoPlayerRegistry
    }
}
