package de.weldalio.apps.android.weldalio.radio

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import de.weldalio.apps.android.weldalio.BasePresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews

/**
 * Pairs the radio screen's presenter with its view. The presenter gets lifecycle and user input:
 * pause, news selection and the wifi-only preference. The view only renders player state, news and
 * dialogs. RadioView reads the stored wifi-only value on every resume, so updateWifiOnly can
 * arrive many times with the same value.
 */
interface RadioContract {
    /**An interface describing the controller actions. */
    interface Presenter : BasePresenter, Player.Listener {
        /** Inform the presenter the current view was paused. */
        fun viewPaused()
        /** Should be invoked if a news cell was selected in the ui */
        fun newsItemSelected(newsItem: LifeStyleNews)

        /**
         * The user has decide if new requests should only be executed on wifi
         * @param wifiOnly: Limit data requests to wifi
         */
        fun updateWifiOnly(wifiOnly: Boolean)
    }

    /** An interface describing all actions in the view */
    interface View : BaseView<Presenter> {

        /** Show the player play button */
        fun showPlayButton()

        /** Show the player pause button */
        fun showPauseButton()

        /**Display the no network icon on the play/pause button */
        fun showNoNetworkButton()

        /**
         * The presenter provides lifestyle news items. Those should be displayed by the view.
         * @param news: the news items to display.
         * @return the result of updating the list, false if no list adapter is attached
         */
        fun showNews(news: List<Any>): Boolean

        /** Make a loading indicator visible */
        fun showLoadIndicator()

        /** Hide any loading indicator */
        fun hideLoadIndicator()

        /** The splash screen should no longer became visible */
        fun hideSplashScreen()

        /**
         * Tell the view to open a particular news.
         * @param id: the unique id of the news which should be opened
         */
        fun openNews(id: String)

        /** Informs the view the user is connect to a data network instead of wifi */
        fun showNoWifi()

        /** Show the title and artist now playing */
        fun showMetadata(metadata: MediaMetadata)
    }
}
