package de.weldalio.apps.android.weldalio.radio.playback

import android.support.v4.media.session.MediaSessionCompat

/**
 * Contract between PlaybackManager and a player; the manager registers itself through setCallback
 * when it is created.
 */
interface Playback {

    interface Callback {
        /**
         * On current music completed.
         */
        fun onCompletion()

        /**
         * on Playback status changed
         * Implementations can use this callback to update
         * playback state on the media sessions.
         */
        fun onPlaybackStatusChanged(state: Int)

        /**
         * @param error to be added to the PlaybackState
         */
        fun onError(error: String)

        /**
         * @param mediaId being currently played
         */
        fun setCurrentMediaId(mediaId: String)

        fun onMetaDataChanged(metaData: Map<String, String>)
    }

    fun start()

    /**
     * Stop the current playback.
     */
    fun stop(notifyListeners: Boolean)

    fun play(item: MediaSessionCompat.QueueItem)

    fun pause()

    /**
     * Holds PlaybackStateCompat STATE_* values; the manager compares against them and publishes
     * them unchanged.
     */
    var state: Int

    /**
     * @return boolean indicating whether the player is playing
     */
    val isPlaying: Boolean

    val isConnected: Boolean

    /**
     * Only read while isConnected is true; otherwise the manager reports -1.
     */
    var currentStreamPosition: Long

    fun updateLastKnownStreamPosition()

    /**
     * @return the id of the media currently being played
     */
    var currentMediaId: String

    fun setCallback(callback: Callback)
}
