/*
 * Drives the radio screen by reacting to player callbacks, network changes and loaded news, and
 * telling the view which button, metadata and news to show. start registers for connection events
 * and loads news. viewPaused unregisters, disposes every pending subscription and marks the view
 * stopped, so results arriving after the pause are not pushed to the view. Playback state and the
 * isPlaying flag together decide between the play and pause buttons, and the first state above
 * idle hides the splash screen.
 */
package de.weldalio.apps.android.weldalio.radio

import androidx.media3.common.MediaMetadata

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionListener
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter

import io.reactivex.rxjava3.disposables.Disposable

class RadioPresenter(
    val view: RadioContract.View,
    val configRepository: ConfigRepository,
    private val userInteractionRepository: UserInteractionRepository,
    private val lifeStyleRepository: LifeStyleRepository,
    private val customerRepository: CustomerRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val connectionMonitor: ConnectionMonitor
) : RadioContract.Presenter, ConnectionListener {

    private var isPlaying: Boolean = false
    private var isLoading = false
    private val disposables = mutableListOf<Disposable>()
    private var currentState: Int = 0
    private var currentMetadata: MediaMetadata? = null
    /**
     * Defaults to true, so a non-Wi-Fi connection shows the no-Wi-Fi hint until
     * updateWifiOnly(false) is called.
     */
    private var wifiOnly: Boolean = true
    private var currentNews = emptyList<LifeStyleNews>()
    private var itunesPurchaseUrl: String? = null
    private var shareUrl: String? = null
    private var radioUrl: String? = null
    /**
     * Cap on shown news; it only shrinks. With the default 5, a load of 3 items sets it to 3, and
     * a later load of 8 items then shows only 3.
     */
    private var numberOfElements: Int = 5
    private var viewStopped = false

    init {
        view.setPresenter(this)
        initState()
    }

    private fun initState() {
        currentState = androidx.media3.common.Player.STATE_IDLE
    }

    private fun generateAffiliateLink(itunesLink: String?): String? {
        val iTunesToken = "&at=YOUR_AFFILIATE_TOKEN"
        return itunesLink?.let { "$it$iTunesToken" }
    }

    private fun loadNews() {
        disposables.add(lifeStyleRepository.getAllNews()
            .standardSubscription()
            .subscribe({
                if (it.error != null) {
                    if (it.error.isConnectionFailure()) {
                        CrashReporter.logException(it.error)
                    }
                } else {
                    if (it.newsItems != null &&
                        it.newsItems.size < numberOfElements
                    ) {
                        numberOfElements = it.newsItems.size
                    }
                    currentNews = it.newsItems?.take(numberOfElements) ?: emptyList()
                    updateView()
                }
            }, { throw IllegalStateException(it) }))
    }

    private fun setCurrentState(value: Int) {
        // Media3 orders idle below buffering, ready and ended, so any state past idle means the
        // player has started and the splash screen goes away.
        if (value > androidx.media3.common.Player.STATE_IDLE) {
            view.hideSplashScreen()
        }
        currentState = value
    }

    private fun updatePlayButtonState() {
        when {
            (!isPlaying && currentState != androidx.media3.common.Player.STATE_BUFFERING) -> {
                view.showPlayButton()
            }
            else -> view.showPauseButton()
        }
    }

    private fun updateView() {
        // Keeps news away from a stopped view; currentNews still holds the latest list.
        if (viewStopped) return
        view.showNews(currentNews)
    }

    override val tag = "RADIO_PRESENTER"

    override fun newsItemSelected(newsItem: LifeStyleNews) {
        view.openNews(newsItem.id)
    }

    override fun onConnectionChanged(connected: Boolean, networkIsWifi: Boolean) {
        // Checks run in priority order: no connection first, then a non-Wi-Fi network while
        // wifiOnly is set, and only otherwise the play or pause button.
        if (!connected) {
            view.showNoNetworkButton()
        } else if (wifiOnly && !networkIsWifi) {
            view.showNoWifi()
        } else {
            updatePlayButtonState()
        }
    }

    override fun start() {
        viewStopped = false
        connectionMonitor.registerListener(this)
        loadNews()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        updatePlayButtonState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        setCurrentState(playbackState)
        updatePlayButtonState()
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        currentMetadata = mediaMetadata
        view.showMetadata(mediaMetadata)
    }

    override fun updateWifiOnly(wifiOnly: Boolean) {
        this.wifiOnly = wifiOnly
    }

    override fun viewPaused() {
        connectionMonitor.unregisterListener(this)
        disposables.forEach { it.dispose() }
        disposables.clear()
        viewStopped = true
    }
}
