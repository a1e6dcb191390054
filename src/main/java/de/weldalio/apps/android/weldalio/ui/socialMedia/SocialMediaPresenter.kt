/*
 * Feeds the repository's channel list to the view on start, and on selection switches the view to
 * loading before asking it to open the channel externally.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia

import de.weldalio.apps.android.weldalio.data.socialMedia.SocialMediaRepository

class SocialMediaPresenter(val view: SocialMediaContract.View) : SocialMediaContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun onSocialMediaSelected(channel: SocialMediaChannel) {
        view.changeLoadingState(true)
        view.showExternal(channel)

    }

    override fun start() {
        val channels = SocialMediaRepository.getAllChannels()
        view.displaySocialMediaChannels(channels)
    }
}
