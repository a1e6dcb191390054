/*
 * PlaybackManager connects the media session, the queue manager and a Playback. It turns session
 * commands into play, pause and stop calls, and turns playback status changes back into
 * PlaybackStateCompat updates for the service. Every state change passes through
 * updatePlaybackState, which also starts or stops metadata updates depending on the resulting
 * state. A connection listener stops playback when the connection drops and resumes it if the
 * connection returns within five seconds. A wifi-only flag blocks playback while wifi is absent.
 */
package de.weldalio.apps.android.weldalio.radio.playback

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionListener
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.radio.MetadataRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter

import io.reactivex.rxjava3.disposables.Disposable

import nj.Logger

import java.util.Date

/**
 * Manage the interactions among the container service, the queue manager and the actual playback.
 */
class PlaybackManager(
        private val serviceCallback: PlaybackServiceCallback,
        internal var playback: Playback,
        private val queueManager: QueueManager,
        private val metadataRepository: MetadataRepository,
        private val connectionMonitor: ConnectionMonitor) : Playback.Callback {
    /**
     * Holds the live metadata stream subscription; it is replaced on each subscribe and disposed
     * once the state is neither playing nor buffering.
     */
    private var metadataDisposable: Disposable? = null
    /**
     * Changed only by handlePlaybackForbidden; it blocks playback only in combination with a
     * missing wifi connection.
     */
    private var wifiOnly = false

    val mediaSessionCallback: MediaSessionCompat.Callback

    /**
     * Time of a stop caused by losing the connection; while non-null, a reconnect is checked for
     * automatic resume, and it is cleared only when that resume happens.
     */
    private var autoStopDate: Date? = null

    /**
     * Pause is offered only while playing; play and play-from-media-id are always offered.
     */
    private val availableActions: Long
        get() = if (playback.isPlaying) {
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
        } else {
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY
        }

    private val connectionChangeListener = object : ConnectionListener {
        override fun getTag(): String {
            return "MUSIC_SERVICE"
        }

        override fun onConnectionChanged(connected: Boolean, previouslyConnected: Boolean) {
            // A drop only counts as an automatic stop when playback was active (playing, buffering
            // or connecting); paused or stopped playback is left alone and no date is recorded.
            if (!connected) {
                when (playback.state) {
                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.STATE_BUFFERING,
                    PlaybackStateCompat.STATE_CONNECTING -> {
                        autoStopDate = Date()
                        handleStopRequest(null)
                    }
                }
            } else {
                // Example: a reconnect 3000 ms after the drop resumes playback unless wifi-only
                // blocks it, in which case it stops with the no-wifi error; a reconnect after 6000
                // ms only republishes the state.
                val stopDate = autoStopDate?.time
                if (stopDate != null) {
                    if (!playbackForbidden() && Date().time - stopDate < 5000) {
                        autoStopDate = null
                        handlePlayRequest()
                        updatePlaybackState(null, null)
                    } else if (playbackForbidden() && Date().time - stopDate < 5000) {
                        handleStopRequest(getNoWifiError())
                    } else {
                        updatePlaybackState(null, null)
                    }
                }
            }

        }

    }

    /**
     * Playback callbacks are routed to this manager, and connection changes start arriving as soon
     * as the listener is registered.
     */
    init {
        mediaSessionCallback = MediaSessionCallback()
        this.playback.setCallback(this)
        connectionMonitor.registerListener(connectionChangeListener)
    }


    /**
     * One-shot fetch of the current metadata, handed to the queue manager; its disposable is not
     * kept, and errors go to the crash reporter.
     */
    private fun getCurrentMetadata() {

        metadataRepository.currentMetadata
                .standardSubscription()
                .subscribe(
                        { metadata -> queueManager.getCurrentMetaData(metadata) },
                        { CrashReporter.logException(it) })

    }

    /**
     * Requires serviceCallback to also be a Context; otherwise the cast throws.
     */
    private fun getNoWifiError(): String {
        val context = serviceCallback as Context
        return context.getString(R.string.radio_no_wifi_error)
    }


    /**
     * True only when wifi-only mode is on and the monitor reports no wifi.
     */
    private fun playbackForbidden() = wifiOnly && !connectionMonitor.wifiStatus

    /**
     * Handle a request to play music
     */
    fun handlePlayRequest() {
        Logger.log("handlePlayRequest: mState=" + playback.state)
        // Does nothing when the queue has no current item; when playback is blocked, publishes an
        // error state instead of starting the player.
        val currentMusic = queueManager.currentMusic
        if (currentMusic != null) {
            if (!playbackForbidden()) {
                serviceCallback.onPlaybackStart()
                playback.play(currentMusic)
            } else {
                val context = serviceCallback as Context
                updatePlaybackState(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, context.getString(R.string.radio_no_wifi_error))
            }
        }
    }

    /**
     * Handle a request to pause music
     */
    fun handlePauseRequest() {
        Logger.log("handlePauseRequest: mState=" + playback.state)
        // Pausing stops the player with listener notification, and only if it is currently
        // playing.
        if (playback.isPlaying) {
            playback.stop(true)
            serviceCallback.onPlaybackStop()
        }
    }

    /**
     * Handle a request to stop music
     */
    fun handleStopRequest(withError: String?) {
        Logger.log("handleStopRequest: mState= " + playback.state + " error=" + withError)
        // Stops unconditionally, then informs the service, then publishes the state; an error code
        // is set only when a message is given.
        playback.stop(true)
        serviceCallback.onPlaybackStop()
        updatePlaybackState(if (withError != null) PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR else null, withError)
    }


    override fun onCompletion() {}

    /**
     * Implementation of the Playback.Callback interface
     */
    override fun onPlaybackStatusChanged(state: Int) {
        updatePlaybackState(null, null)
    }

    override fun onMetaDataChanged(metaData: Map<String, String>) {
    }

    /**
     * Implementation of the Playback.Callback interface
     */
    override fun onError(error: String) {
        updatePlaybackState(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error)
    }

    /**
     * Rebuilds the queue from the media id reported by the player.
     */
    override fun setCurrentMediaId(mediaId: String) {
        Logger.log("setCurrentMediaId $mediaId")
        queueManager.setQueueFromMusic(mediaId)
    }

    /**
     * Update the current media player state, optionally showing an error message.
     *
     * @param error if not null, error message to present to the user.
     */
    fun updatePlaybackState(errorCode: Int?, error: String?) {
        Logger.log("updatePlaybackState, playback state=" + playback.state)
        // Reports -1 as position while the player is not connected.
        val position = if (playback.isConnected) playback.currentStreamPosition else -1L

        val stateBuilder = PlaybackStateCompat.Builder().setActions(availableActions)

        var state = playback.state

        // Both code and message must be present to flag an error; the published state is then
        // forced to STATE_ERROR regardless of the player state.
        if (errorCode != null && error != null) {
            stateBuilder.setErrorMessage(errorCode, error)
            state = PlaybackStateCompat.STATE_ERROR
        }

        // Speed 1.0 with the current elapsed realtime lets controllers extrapolate the position
        // from this update.
        stateBuilder.setState(state, position, 1.0f, SystemClock.elapsedRealtime())

        // Set the activeQueueItemId if there is a current item.
        val currentMusic = queueManager.currentMusic
        if (currentMusic != null) {
            stateBuilder.setActiveQueueItemId(currentMusic.queueId)
        }

        val stateCompat = stateBuilder.build()
        serviceCallback.onPlaybackStateUpdated(stateCompat)

        // Stopped and none states do not request a notification.
        when (state) {
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_ERROR,
            PlaybackStateCompat.STATE_CONNECTING -> serviceCallback.onNotificationRequired()
        }

        // Playing and buffering keep the metadata stream running; buffering also fetches the
        // current snapshot first, and every other state disposes the stream and stops queue
        // metadata updates.
        when (state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                subscribeForMetadata()
                queueManager.startMetaDataUpdate()
            }

            PlaybackStateCompat.STATE_BUFFERING -> {
                getCurrentMetadata()
                subscribeForMetadata()
                queueManager.startMetaDataUpdate()
            }
            else -> {
                unsubscribeForMetadata()
                queueManager.stopMetaDataUpdates()
            }
        }

    }

    /**
     * Implemented by the hosting service, which updates the session, notification and lifecycle
     * from these calls.
     */
    interface PlaybackServiceCallback {
        fun onPlaybackStart()

        fun onNotificationRequired()

        fun onPlaybackStateUpdated(newState: PlaybackStateCompat)

        fun onPlaybackStop()
    }


    private fun subscribeForMetadata() {

        // Disposing first guarantees at most one active stream subscription across repeated
        // playing or buffering updates.
        metadataDisposable?.dispose()

        metadataDisposable = metadataRepository.metadataStream
                .standardSubscription()
                .subscribe(
                        { metaData -> queueManager.onNewPlayerMetaData(metaData) },
                        { error -> CrashReporter.logException(error) })
    }

    /**
     * Safe to call repeatedly, since disposing an already disposed subscription has no effect.
     */
    private fun unsubscribeForMetadata() {
        metadataDisposable?.dispose()
    }

    /**
     * Receive callbacks from the MediaController.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        override fun onPlay() {
            Logger.log("play")
            handlePlayRequest()
        }

        override fun onSkipToQueueItem(queueId: Long) {}


        override fun onSeekTo(position: Long) {}

        /**
         * A null media id plays whatever item is already current in the queue.
         */
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            Logger.log("playFromMediaId, mediaId=" + mediaId)
            if (mediaId != null) {
                queueManager.setQueueFromMusic(mediaId)
            }
            handlePlayRequest()
        }

        override fun onPause() {
            Logger.log("pause. current state=" + playback.state)
            handlePauseRequest()
        }

        override fun onStop() {
            Logger.log("stop. current state=" + playback.state)
            handleStopRequest(null)
        }

        override fun onSkipToNext() {
            // not supported
        }

        override fun onSkipToPrevious() {
            // not supported
        }
    }

    /**
     * Enabling wifi-only while playing without wifi stops playback with the no-wifi error; any
     * other change only republishes the current state so the session reflects it.
     */
    fun handlePlaybackForbidden(wifi: Boolean) {
        wifiOnly = wifi
        if (playbackForbidden() && playback.isPlaying) {
            handleStopRequest(getNoWifiError())
        } else {
            updatePlaybackState(null, null)
        }
    }

}
