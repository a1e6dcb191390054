/*
 * Contract between the avatar-changing screen and its presenter, plus the intent extra keys used
 * in the result returned to the caller.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.content.Intent
import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView

interface ChangeAvatarContract {

    companion object {
        const val IMAGE_PATH = "AVATAR_URL"
        /**
         * Key of a boolean extra that is set to true when the user chooses to delete the avatar.
         */
        const val DELETE_IMAGE = "action_delete"
    }

    interface View: BaseView<Presenter> {
        fun finishWithResult(intent: Intent)
        fun finishCanceled()
        fun showConfirmationDialog()
        fun showImagePicker()
    }

    interface Presenter: BaseRXPresenter{
        fun onResult(intent: Intent?)
        fun onConfirmPressed()
        fun onCancelPressed()
        fun onDeletePressed()
    }
}
