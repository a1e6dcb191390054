/*
 * Pairs a presenter that handles the skip and store-locator buttons with a view typed on that
 * presenter.
 */
package de.weldalio.apps.android.weldalio.profile.create.store.favoriteStoreInfo

import de.weldalio.apps.android.weldalio.BaseView

interface FavoriteStoreInfoContract {

    interface Presenter {

        fun onSkipButtonPressed()

        fun onStoreLocatorButtonPressed()

    }

    interface View : BaseView<Presenter>

}
