/*
 * Declares the social media screen's roles: the view shows loading, lists channels and opens one
 * externally, and the presenter handles a selected channel.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia

import de.weldalio.apps.android.weldalio.BasePresenter
import de.weldalio.apps.android.weldalio.BaseView

interface SocialMediaContract {

    interface View : BaseView<Presenter> {

        fun changeLoadingState(isLoading: Boolean)

        fun displaySocialMediaChannels(socialMediaChannels: List<SocialMediaChannel>)

        fun showExternal(channel: SocialMediaChannel)
    }

    interface Presenter : BasePresenter {

        fun onSocialMediaSelected(channel: SocialMediaChannel)
    }
}
