/*
 * Declares the logout confirmation contract: a dismissible view and a presenter that reacts to
 * confirm or cancel.
 */
package de.weldalio.apps.android.weldalio.profile.logout

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView

interface ProfileLogoutContract {
    interface View : BaseView<Presenter> {
        fun dismiss()
    }

    interface Presenter : BaseRXPresenter {
        fun onConfirm()
        fun onCancel()
    }
}
