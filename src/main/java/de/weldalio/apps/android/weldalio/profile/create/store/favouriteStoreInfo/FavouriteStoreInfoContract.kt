/*
 * Pairs a view with a presenter that handles this step's skip and store-locator button presses.
 */
package de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo

import de.weldalio.apps.android.weldalio.BaseView

interface FavouriteStoreInfoContract{

    interface View: BaseView<Presenter>

    interface Presenter{
        fun onSkipButtonPressed()
        fun onStoreLocatorButtonPressed()
    }
}
