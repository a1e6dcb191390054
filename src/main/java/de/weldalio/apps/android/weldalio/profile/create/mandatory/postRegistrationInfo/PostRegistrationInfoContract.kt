/*
 * Defines the post-registration info step: the presenter tells the view whether loyalty is enabled
 * and handles the next and skip presses.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory.postRegistrationInfo

import de.weldalio.apps.android.weldalio.BasePresenter
import de.weldalio.apps.android.weldalio.BaseView

interface PostRegistrationInfoContract {
    interface Presenter : BasePresenter {

        fun onNextButtonPressed()
        fun onSkipButtonPressed()
    }

    interface View : BaseView<Presenter> {
        fun setLoyaltyEnabled(loyaltyEnabled: Boolean)
    }
}
