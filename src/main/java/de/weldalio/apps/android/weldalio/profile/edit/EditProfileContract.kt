/*
 * Declares the edit-profile view and presenter, both built on the form contracts, plus a ViewModel
 * that stores the current form items.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import androidx.lifecycle.ViewModel as LifecycleViewModel
import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.ui.forms.FormPresenter
import de.weldalio.apps.android.weldalio.ui.forms.FormView
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem

interface EditProfileContract{
    interface View: LoadingBaseView<Presenter>, FormView{
        fun startAvatarSelector()
        fun startFavoriteStorePicker()
        fun close()
        fun showUnsubscribeNewsletterOverlay(show: Boolean)
        fun hideKeyBoard()
        fun showStore(storeId: String)
    }

    interface Presenter: BaseRXPresenter, FormPresenter {
        fun saveAvatarPath(imagePath: String)
        fun deleteAvatar()
        val persistentViewModel: ViewModel
        fun onUnsubscribeConfirm()
        fun onUnsubscribeCancel()
        fun onFavoriteStoreReturned()
    }

    /**
     * As an androidx ViewModel, it can be kept across configuration changes when obtained from a
     * ViewModelProvider, so the form items need not be rebuilt.
     */
    class ViewModel: LifecycleViewModel() {
        var formItems : List<FormItem> = emptyList()
    }
}
