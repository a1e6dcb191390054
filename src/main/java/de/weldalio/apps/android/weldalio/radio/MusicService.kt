/*
 * Runs a Media3 session service that streams one configured radio URL through an ExoPlayer and
 * stops playback when Wi-Fi only is on and Wi-Fi is gone. onCreate builds the player, passes a
 * weak reference to it to MetadataManager, wraps it in the session that controllers get, and loads
 * the stream. A shared-preference listener and a ConnectionMonitor listener update the wifiOnly
 * and wifiAvailable flags, and both then call handleWifiStateChange. onDestroy removes both
 * listeners before it releases the metadata manager, the session and the player.
 */
package de.weldalio.apps.android.weldalio.radio

import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.preference.PreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.LaunchActivity
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionListener
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.radio.playback.MetadataManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
internal class MusicService : Hilt_MusicService() {

    companion object {
        internal const val I_TUNES_METADATA_KEY = "METADATA_KEY_ITUNES"
        private const val DefaultCoverImageTiming = 5L
    }

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var metadataRepository: MetadataRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    private lateinit var session: MediaSession
    private lateinit var connectionListener: ConnectionListener
    private lateinit var sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
    /**
     * Both flags are set in onCreate before either listener is registered, then written by the
     * preference and connection callbacks and read together in handleWifiStateChange.
     */
    private lateinit var wifiOnly: AtomicBoolean
    private lateinit var wifiAvailable: AtomicBoolean
    private lateinit var metadataManager: MetadataManager

    /**
     * Every controller gets the same session built in onCreate, whatever its ControllerInfo.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession {
        return session
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate")

        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val coverBasePath = configRepository.getCoverBasePath()
        // DefaultCoverImageTiming (5) is passed as the fallback, and the result is multiplied by
        // 1000, so a timing of 5 reaches MetadataManager as 5000.
        val coverImageTime = configRepository.getCoverImageTiming(DefaultCoverImageTiming) * 1000
        @OptIn(UnstableApi::class) val player =
        ExoPlayer.Builder(this)
            .setHandleAudioBecomingNoisy(true)
            .build()
        metadataManager = MetadataManager(applicationContext, WeakReference(player), coverBasePath, coverImageTime, metadataRepository)
        player.addListener(PlayerEventLogger())
        session = MediaSession.Builder(this, player)
            .setSessionActivity(createSessionActivityIntent())
            .setShowPlayButtonIfPlaybackIsSuppressed(false)
            .build()

        // An unset preference counts as Wi-Fi only, the same true default the change listener
        // uses.
        wifiOnly = AtomicBoolean(defaultSharedPreferences.getBoolean(PreferencesRepository.PREFS_KEY_WIFI_ONLY, true))
        wifiAvailable = AtomicBoolean(connectionMonitor.wifiStatus)
        sharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            when (key) {
                PreferencesRepository.PREFS_KEY_WIFI_ONLY -> {
                    wifiOnly.set(preferences.getBoolean(key, true))
                    handleWifiStateChange()
                }
            }
        }
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
        connectionListener = object : ConnectionListener {
            override val tag: String = "ConnectionAwarePlayer"

            override fun onConnectionChanged(isConnected: Boolean, isWiFi: Boolean) {
                // Wi-Fi counts as available only on a Wi-Fi connection: on mobile data isConnected
                // is true and isWiFi is false, so the flag becomes false and, with wifiOnly set,
                // playback stops.
                wifiAvailable.set(isConnected && isWiFi)
                handleWifiStateChange()
            }
        }
        connectionMonitor.registerListener(connectionListener)

        // A null or blank radio URL leaves the player without any media item.
        getCurrentMusic(configRepository.getRadioUrl())?.let(player::setMediaItem)
    }

    override fun onDestroy() {
        Timber.d("onDestroy")

        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Both listeners are removed first, so no callback can reach handleWifiStateChange after
        // the player below is released.
        defaultSharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
        connectionMonitor.unregisterListener(connectionListener)
        metadataManager.release()
        // Releasing a MediaSession does not release its player, so the player is released
        // explicitly afterwards.
        session.run {
            release()
            player.release()
        }
        super.onDestroy()
    }

    private fun createSessionActivityIntent(): PendingIntent {
        return PendingIntent.getActivity(
            applicationContext,
            99,
            Intent(this, LaunchActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Builds one live item for the stream URL with a fixed media id, a fixed artist and an empty
     * title, or returns null when the URL is null or blank.
     */
    private fun getCurrentMusic(radioUrl: String?): MediaItem? {
        return if (!radioUrl.isNullOrBlank()) {
            val mediaMetadata = MediaMetadata.Builder()
                .setArtist("DRESS.FM")
                .setTitle("")
                .build()
            MediaItem.Builder()
                .setMediaId("RADIO_NY")
                .setUri(radioUrl)
                .setMediaMetadata(mediaMetadata)
                .build()
        } else {
            null
        }
    }

    private fun handleWifiStateChange() {
        // Stops only when Wi-Fi only is on and Wi-Fi is missing; checking playWhenReady as well
        // also stops a player that is buffering or waiting to start but is not yet playing.
        if (wifiOnly.get() && !wifiAvailable.get()) {
            if (session.player.isPlaying || session.player.playWhenReady) {
                session.player.stop()
            }
        }
    }
}
