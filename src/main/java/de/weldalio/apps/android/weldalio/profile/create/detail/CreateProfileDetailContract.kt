/*
 * Contract for the profile detail form step: the presenter handles form edits, avatar changes and
 * saving, and the view renders form items, scrolls and opens the avatar picker.
 */
package de.weldalio.apps.android.weldalio.profile.create.detail

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.ui.forms.FormPresenter
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem

interface CreateProfileDetailContract {
    /**
     * Because this is an androidx ViewModel, the form item list can survive configuration changes
     * when it is obtained through a ViewModelProvider.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        var formItems: List<FormItem> = emptyList()
    }

    interface Presenter : BaseRXPresenter, FormPresenter {
        val persistentViewModel: ViewModel
        fun saveAvatarPath(path: String): Any?
        fun deleteAvatar()
        fun saveAll()
    }

    interface View : BaseView<Presenter> {
        fun scrollToPosition(position: Int)
        fun showFormData(userData: List<FormItem>)
        fun startAvatarSelector()
        fun hideKeyBoard()
    }
}
