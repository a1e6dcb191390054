/*
 * Defines both sides of the store detail bottom sheet. The view renders store details, the like
 * state, a loading spinner and a dialog for changing the favourite store, and reports its layout
 * heights and location permission. The presenter receives the store and the user's clicks. The
 * answer from the favourite store dialog goes back to the presenter through
 * onChangeFavouriteStoreDialogResult.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.storeLocator.models.BottomSheetStateHeights
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper

interface StoreDetailContract {

    interface View : BaseView<Presenter> {
        fun updateStoreInfo()
        fun showPrivateShopping(url: String)
        fun showStoreDetails(storeDistanceWrapper: StoreDistanceWrapper, showPrivateShopping: Boolean)
        val layoutHeights: BottomSheetStateHeights
        fun toggleLike(isLiked: Boolean)
        fun changeLoadingSpinnerVisibility(visible: Boolean)
        val isLocationPermissionGranted: Boolean
        fun showChangeFavouriteStoreDialog()
        fun changeFavButtonClickability(clickable: Boolean)
    }

    interface Presenter : BaseRXPresenter {
        fun setStore(store: Store)
        fun onLikeClick()
        fun onClose()
        fun onNavigationClick()
        fun onPhoneClick()
        fun onPrivateShoppingClick()
        fun onPostLayout()
        fun onChangeFavouriteStoreDialogResult(isAccepted: Boolean)
    }

}
