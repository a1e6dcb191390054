/*
 * Pairs a View, which shows welcome text and enables or disables the proceed button, with a
 * Presenter that adds nothing to BaseRXPresenter.
 */
package de.weldalio.apps.android.weldalio.ui.modelCasting.welcome

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView

interface ModeCastingWelcomeContract {

    interface View : BaseView<Presenter> {
        fun showWelcomeText(welcomeText: String)
        fun enableProceedButton(enabled: Boolean)
    }

    interface Presenter : BaseRXPresenter {
    }
}
