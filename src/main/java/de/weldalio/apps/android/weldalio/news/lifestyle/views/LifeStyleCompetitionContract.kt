/*
 * Declares the presenter-view contract for a competition sign-up form. The View receives form
 * visibility, messages, the privacy and legal URLs, the email and the confirm-button state. The
 * Presenter receives checkbox changes, email and comment input, and the confirm action. ViewModel
 * is the immutable form state.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView

interface LifeStyleCompetitionContract {
    interface View : BaseView<Presenter> {
        fun setFormVisible(visible: Boolean)
        fun showMessage(message: Int)
        fun setPrivacyUrl(privacyUrl: String)
        fun setLegalUrl(legalUrl: String)
        fun setEmail(email: String?)
        fun setConfirmButtonEnabled(enabled: Boolean)
    }

    interface Presenter : BaseRXPresenter {
        fun setPrivacyChecked(checked: Boolean)
        fun setLegalChecked(checked: Boolean)
        fun setNewsletterChecked(checked: Boolean)
        fun setEmailAddress(email: String?)
        fun setComment(comment: String?)
        fun onConfirm()
    }

    data class ViewModel(val email: String? = null,
                         val notes: String? = null,
                         val privacyConfirmed: Boolean = false,
                         val legalConfirmed: Boolean = false,
                         val newsletterConfirmed: Boolean = false,
                         val registeredUser: Boolean = false,
                         val countryCode: String = "")
    {
        /**
         * The email must be non-blank and both privacy and legal must be confirmed, while the
         * newsletter stays optional; for example, an email of "  " fails even when both boxes are
         * checked.
         */
        fun validate(): Boolean {
            return !email.isNullOrBlank() && privacyConfirmed && legalConfirmed
        }
    }
}
