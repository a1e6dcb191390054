/*
 * Pairs a view, which sets its button's enabled state from whether a favorite store is set, with a
 * presenter that handles next and skip actions.
 */
package de.weldalio.apps.android.weldalio.profile.create.store

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView

interface FavoriteStoreContract {

    interface View : BaseView<Presenter> {
        fun changeButtonEnabledState(userHasSetFavoriteStore: Boolean)
    }

    interface Presenter : BaseRXPresenter {
        fun onNext()
        fun onSkip()
    }
}
