/*
 * Declares the presenter and view contract for the mandatory profile-creation form, combining the
 * shared Rx presenter and form interfaces with keyboard hiding, error messages that carry an
 * action, and showing password reset.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.ui.forms.FormPresenter
import de.weldalio.apps.android.weldalio.ui.forms.FormView
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem

interface CreateProfileContract {

    interface Presenter : BaseRXPresenter, FormPresenter {

        val persistentViewModel: ViewModel
    }

    interface View : LoadingBaseView<Presenter>, FormView {

        fun hideKeyboard()

        fun showErrorMessage(message: String, actionTitle: String, onClick: () -> Unit)

        fun showPasswordReset()
    }

    class ViewModel : androidx.lifecycle.ViewModel() {
        /**
         * Held in an androidx ViewModel so the form items outlive configuration changes of its
         * owner; the list stays empty until something assigns it.
         */
        var formItems: List<FormItem> = emptyList()
    }
}
