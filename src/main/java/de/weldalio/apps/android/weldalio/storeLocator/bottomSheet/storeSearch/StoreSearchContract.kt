/*
 * Defines the view and presenter contract for the store search bottom sheet. The view supplies
 * user input as an Observable<String>, shows initial or search results as StoreDistanceWrapper
 * lists, and handles progress, focus, the keyboard and the favourite marker. The presenter reacts
 * to cancel, focus, layout completion and store selection.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeSearch

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.storeLocator.models.StoreDistanceWrapper

import io.reactivex.rxjava3.core.Observable

interface StoreSearchContract {

    /**
     * BaseView is typed with this Presenter, which ties each view to the matching presenter.
     */
    interface View : BaseView<StoreSearchContract.Presenter> {

        fun showSearchResults(storeDistanceWrappers: List<StoreDistanceWrapper>)
        fun showInitialResults(storeDistanceWrappers: List<StoreDistanceWrapper>)

        fun changeProgressBarVisibility(visible: Boolean)
        fun subscribeForUserInput(): Observable<String>
        fun clearFocus()
        fun clearSearch()
        fun showKeyboard(view: android.view.View)
        fun hideKeyboard()
        fun favouriteStoreChanged(store: Store?)
        fun isLocationPermissionGranted(): Boolean
    }

    interface Presenter : BaseRXPresenter {
        fun onCancelClick()
        fun onSearchFocus()
        fun onLayoutCompleted(headerHeight: Int, halfExpandedRatio: Float)
        fun onSelectStore(storeDistanceWrapper: StoreDistanceWrapper)
    }
}
