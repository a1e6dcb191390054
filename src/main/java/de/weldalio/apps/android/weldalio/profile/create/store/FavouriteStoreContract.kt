/*
 * Defines the favourite-store step: the presenter handles next and skip, and tells the view
 * whether a favourite store is set so it can toggle its buttons.
 */
package de.weldalio.apps.android.weldalio.profile.create.store

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView

interface FavouriteStoreContract {

    interface Presenter : BaseRXPresenter {
        fun onNext()
        fun onSkip()
    }

    interface View : BaseView<Presenter> {
        fun changeButtonEnabledState(userHasSetFavoriteStore: Boolean)
    }
}
