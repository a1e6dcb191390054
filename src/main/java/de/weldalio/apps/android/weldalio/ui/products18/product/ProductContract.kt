/*
 * Defines how the product grid screen and its presenter talk: the Presenter takes user actions
 * (choosing or liking a product variant, loading more, filtering by gender, collection or
 * favourites, resetting, retrying and coachmark events), and the View offers show, change, adjust
 * and navigate methods for updating the screen. Only two View methods have bodies, so a view must
 * implement every other one. ProductsResult groups a list state with its paging flags and total
 * count.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import com.getkeepsafe.taptargetview.TapTargetView

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.coachmarks.models.Coachmark
import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.models.CollectionFilter
import de.weldalio.apps.android.weldalio.data.products18.models.ColorFilter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.data.user.models.Sex

/**
 * View–presenter pair for the product grid, plus the page of products the repository hands to
 * the presenter.
 */
interface ProductContract {

    /**
     * LoadingBaseView is parameterised with this contract's Presenter, so a view of this kind is
     * tied to that presenter type.
     */
    interface View : LoadingBaseView<Presenter> {
        fun showItems(items: List<ProductItem>, colors: List<ColorFilter.Color>,
                      preferHighlight: Boolean, preferSale: Boolean,
                      preferNewIn: Boolean, preferComingSoon: Boolean,
                      bigSale: Boolean, reset: Boolean)

        /**
         * Takes the same product and variant pair as navigateToProduct and the presenter's
         * selectProduct and toggleLike.
         */
        fun refresh(product: Product, variant: ProductVariant)
        fun scrollToTop()

        /**
         * changeContentType forwards here unless it is overridden, so a view that implements only
         * this method still handles both calls.
         */
        fun setContentType(contentType: FilterResult.ContentType)

        /**
         * Same as setContentType unless the view needs more.
         */
        fun changeContentType(contentType: FilterResult.ContentType) = setContentType(contentType)

        /**
         * Nothing to do unless the view shows categories.
         */
        fun changeCategoryToDisplay(contentType: FilterResult.ContentType) {}

        fun adjustHeader()
        fun adjustCollectionBubbleView(visible: Boolean)
        fun changeTitle(title: String)

        fun showCollectionFilterBubbles(collectionsFilter: List<CollectionFilter>)
        fun showFavoritesCount(count: Int)
        fun showFilterCount(count: Int)
        fun showGender(gender: Sex)
        /**
         * The caption is nullable, so an implementation has to accept null as well as a string.
         */
        fun showPriceCaption(caption: String?)
        /**
         * Takes the id of the view to point at and the Coachmark, the same type that the
         * presenter's coachmark callbacks receive.
         */
        fun showCoachmark(viewId: Int, coachmark: Coachmark)

        fun showLoginDialog()
        fun showNetworkErrorMessage()
        fun showNoContentMessage()
        fun hideContentMessage()

        fun navigateToFilters()
        fun navigateToProduct(product: Product, variant: ProductVariant)
    }

    interface Presenter : BaseRXPresenter {
        fun selectProduct(product: Product, variant: ProductVariant)
        fun toggleLike(product: Product, variant: ProductVariant)
        fun loadMoreProducts()

        /**
         * Uses the same Sex type that View.showGender takes.
         */
        fun setFilterForGender(gender: Sex)
        fun onCollectionFilterSelected(collectionFilter: CollectionFilter)
        fun onFavoritesSelected()
        fun resetFilter()

        fun onRetryButtonClicked()

        /**
         * The view is nullable here, unlike in onOuterCircleClick, and userInitiated separates a
         * dismissal by the user from any other kind.
         */
        fun coachMarkDismissed(coachmark: Coachmark, view: TapTargetView?, userInitiated: Boolean)
        fun onOuterCircleClick(coachmark: Coachmark, view: TapTargetView)
        fun onTargetClick(coachmark: Coachmark)
    }

    /**
     * One state of the product list: every product loaded so far, the collections they came from,
     * and whether a next page exists.
     */
    data class ProductsResult(
        val products: List<ProductItem>,
        val collections: List<Collection>,
        val hasNextPage: Boolean,
        val totalItems: Int,
        val isFirstPage: Boolean
    )
}
