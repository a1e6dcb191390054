/*
 * Declares both halves of the loyalty confirmation screen. The view shows the terms, privacy and
 * newsletter texts, an image and a share id. The presenter receives the user's confirm, close,
 * newsletter and share id input.
 */
package de.weldalio.apps.android.weldalio.profile.confirm

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import io.reactivex.rxjava3.core.Completable

class LoyaltyConfirmationContract {

    interface View : LoadingBaseView<Presenter> { // views that display information
        fun close()
        /**
         * The returned Completable lets the caller chain this step in Rx.
         */
        fun setImageUrl(url : String) : Completable
        fun setLegalUrl(termsOfServiceUrl : String)
        fun setPrivacyUrl(privacyUrl: String)
        fun setNewsletterUrl(newsletterUrl: String)
        fun setShareId(shareId: String?)
    }

    interface Presenter : BaseRXPresenter { // presenters process data and update the views
        fun onClose()
        fun onConfirm()
        fun setNewsletterChecked(checked: Boolean)
        fun setShareId(shareId: String)
    }

}
