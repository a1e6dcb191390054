/*
 * Defines the view and presenter pair for the last registration step. The view shows text,
 * progress, error and success messages, loyalty styling and the terms of service. The presenter
 * exposes a stream of step events, a Completable for sending the registration, and callbacks for
 * the terms checkbox and the success dialog.
 */
package de.weldalio.apps.android.weldalio.ui.modelCasting.register.complete

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.ui.modelCasting.register.models.StepEvent

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Contract for completing the model casting registration
 */
interface CompleteRegistrationContract {

    interface View : BaseView<Presenter> {
        fun showCompleteText(text: String)

        fun showProgressDialog(visible: Boolean)
        fun showErrorMessage()
        fun showSuccessMessage()
        fun setLoyaltyStyle(enabled: Boolean)
        fun showTermsOfService(terms: String)
        fun uncheckTermsOfService()
    }

    interface Presenter : BaseRXPresenter {

        fun subscribeForEvents(): Observable<StepEvent>

        fun sendRegistrationPressed(): Completable

        fun termsOfServiceChecked(checked: Boolean)

        fun successDialogOkPressed()
    }

}
