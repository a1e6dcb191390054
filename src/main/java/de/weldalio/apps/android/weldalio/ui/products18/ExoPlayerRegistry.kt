/*
 * Keeps one ExoPlayer per video URL and moves that player between PlayerViews on request, so the
 * same URL never gets a second player. All players read their media through one CacheDataSource
 * factory built over the given cache. getPlayerForUrl either rebinds an existing player or creates
 * and registers a new one. clear releases every player and empties the map. The context and the
 * views are held weakly, so the registry keeps neither alive.
 */
package de.weldalio.apps.android.weldalio.ui.products18

import android.content.Context
import android.net.Uri

import androidx.media3.common.C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView

import java.lang.ref.WeakReference

import androidx.media3.exoplayer.DefaultRenderersFactory

@UnstableApi
class ExoPlayerRegistry(context: Context, cache: Cache) {

    private val players: MutableMap<String, PlayerWrapper> = mutableMapOf()

    private var context: WeakReference<Context?>
    private val cacheDataSourceFactory: DataSource.Factory

    init {
        // DefaultDataSource fetches any bytes the cache cannot serve.
        val httpDataSourceFactory: DataSource.Factory? = DefaultDataSource.Factory(context)
        this.context = WeakReference(context)

        // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache and go upstream after a cache
        // read error.
        cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * The player is attached to the view and prepared, so loading starts at once. It is registered
     * under the URL string exactly as passed in.
     */
    private fun createPlayer(context: Context, videoUrl: String, videoView: PlayerView, eventListener: Player.Listener) : Player {

        val mp4VideoUri = Uri.parse(videoUrl)
        val videoSource = createVideoSource(mp4VideoUri!!)

        val renderersFactory = DefaultRenderersFactory(context)
        val player = ExoPlayer.Builder(
            context, renderersFactory
        )
            .build()
        player.videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        player.addListener(eventListener)
        videoView.setPlayer(player)
        player.setMediaSource(videoSource)
        player.prepare()

        registerPlayer(player, videoUrl, videoView, eventListener)

        return player
    }

    private fun createVideoSource(mp4VideoUri: Uri): MediaSource {
        val videoItem = MediaItem.fromUri(mp4VideoUri)
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(videoItem)
    }

    private fun registerPlayer(player: Player, mediaUrl: String, videoView: PlayerView, eventListener: Player.Listener) {
        // The view is stored in a WeakReference, so a registered player does not keep a discarded
        // PlayerView alive.
        players[mediaUrl] = PlayerWrapper(player, WeakReference(videoView), eventListener)
    }

    /**
     * Each view is detached before its player is released, and then the map is emptied. A later
     * request for any URL therefore builds a fresh player.
     */
    fun clear() {

        for (playerData in players.values) {
            val videoView = playerData.view.get()
            videoView?.player = null
            playerData.player.release()
            playerData.view.clear()
        }
        players.clear()
    }

    /**
     * For an existing player, the old listener is replaced so only the newest caller gets events,
     * and the stored view becomes the target. For example, if URL A played in view V1 and is now
     * requested for V2, listener L1 is removed, L2 is added, and the player moves from V1 to V2
     * via switchTargetView.
     */
    fun getPlayerForUrl(mediaUrl: String, target: PlayerView, eventListener: Player.Listener) {
        val playerData = players[mediaUrl]
        if (playerData != null) {
            val player = playerData.player
            val origin = playerData.view.get()
            player.removeListener(playerData.eventListener)
            player.addListener(eventListener)
            playerData.eventListener = eventListener
            playerData.view = WeakReference(target)
            // A null origin means the old view was garbage-collected, so the player is attached
            // directly.
            if (origin == null) {
                target.player = player
            } else if (origin != target) {
                PlayerView.switchTargetView(player, origin, target)
            } else {
                // same, do nothing
            }
        } else {
            val context = context.get()
            // If the context has been collected, no player is created and the target is left
            // without one.
            if (context != null) {
                createPlayer(context, mediaUrl, target, eventListener)
            }
        }
    }

    /**
     * Returns true from creation until clear runs. Entries are never removed one by one.
     */
    fun mediaUrlHasPlayer(mediaUrl: String): Boolean {
        return players.keys.contains(mediaUrl)
    }

    /**
     * The fields are var because getPlayerForUrl replaces the view and listener in place when a
     * player is reused.
     */
    private data class PlayerWrapper(
        var player: Player,
        var view: WeakReference<PlayerView?>,
        var eventListener: Player.Listener
    )
}
