/*
 * Defines the view–presenter contract for the fashion start page. The presenter takes user events
 * (two action buttons, an image action, a news tap, reload and customer-group choice) and answers
 * by calling the view. The view shows the start-page items, opens click actions, shows news or
 * collections, shows interstitials, scrolls and navigates. The view is tied to its presenter
 * through LoadingBaseView's type parameter.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.products.models.CustomerGroup
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction

interface FashionContract {

    interface View : LoadingBaseView<Presenter> {
        fun openClickAction(action: StartPageItemClickAction)
        /**
         * Items are typed as Any, so one list can carry start-page entries of different kinds.
         */
        fun showStartPageItems(items: List<Any>)
        fun showNews(id: String)
        fun showCollection(collectionId: String)
        fun setSelectedCustomerGroup(customerGroup: CustomerGroup)
        fun showSelectCustomerGroup(show: Boolean)
        fun navigateToRegistration()
        fun navigateToLogin()
        fun scrollToTop()
        fun showInterstitial(interstitial: Interstitial)
        /**
         * The female URL comes before the male one, so callers must keep that order.
         */
        fun setSelectCustomerGroupImages(femaleUrl: String, maleUrl: String)
    }

    interface Presenter : BaseRXPresenter {
        fun actionButton1Clicked(startPageItemClickAction: StartPageItemClickAction)
        fun actionButton2Clicked(startPageItemClickAction: StartPageItemClickAction)
        fun imageActionClicked(startPageItemClickAction: StartPageItemClickAction)
        fun newsClicked(news: LifeStyleNews)
        fun onReload()
        fun onSelectCustomerGroup(customerGroup: CustomerGroup)
    }
}
