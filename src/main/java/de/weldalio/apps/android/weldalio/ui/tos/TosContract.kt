/*
 * Declares the view and presenter pair for the terms screen. The presenter takes checkbox changes,
 * the main action and tracking info taps, and drives the view's texts, button and checkbox states,
 * and tracking details.
 */
package de.weldalio.apps.android.weldalio.ui.tos

import de.weldalio.apps.android.weldalio.BaseRXPresenter

interface TosContract {

    interface View {

        fun goToMainAndFinish()
        fun setInfoText(tosUrl: String, privacyUrl: String)
        fun setPrivacyText(privacyUrl: String, isMandatory: Boolean)
        fun setTermsText(termsUrl: String)
        fun setPrimaryButtonEnabled(enabled: Boolean)
        fun setSecondaryButtonEnabled(enabled: Boolean)
        fun showPrivacyTermsCheckboxes(show: Boolean)
        fun showTermsCheckboxes(show: Boolean)
        fun showTermsState(active: Boolean)
        fun showPrivacyState(active: Boolean)
        fun showAnalyticsState(active: Boolean)
        fun showCrashlyticsState(active: Boolean)
        fun showTrackingDetails(trackingType: TrackingType)
    }

    interface Presenter: BaseRXPresenter {
        fun setTermsChecked(checked: Boolean)
        fun setPrivacyChecked(checked: Boolean)
        fun setAnalyticsChecked(checked: Boolean)
        fun setCrashlyticsChecked(checked: Boolean)
        fun nextAction()
        fun trackingInfoClicked(trackingType: TrackingType)
    }

    /**
     * Shared key names, so code that stores and code that reads the tracking type and switch state
     * use the same strings.
     */
    companion object {
        const val TRACKING_TYPE_KEY = "tracking_type"
        const val SWITCH_ACTIVE_KEY = "switch_active"
    }
}
