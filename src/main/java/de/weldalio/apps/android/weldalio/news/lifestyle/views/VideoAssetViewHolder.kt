/*
 * Shows a lifestyle video of type "ASSET" in a Media3 PlayerView inside a list row. bind hides the
 * preview overlay and hands asset videos to createExoPlayer. When the video has a key,
 * createExoPlayer builds a remote URI from it, sizes the player to the preview image's aspect
 * ratio, loads that preview with Glide, and attaches a progressive media source to a per-holder
 * ExoPlayer. The player and its current listener survive across binds, and releasePlayer frees the
 * player when the holder is recycled, so the next bind builds a new one. Playback starts muted,
 * and only when the connection monitor reports wifi.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleVideo
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleVideoAssetBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder

class VideoAssetViewHolder(
    val binding: RvItemLifestyleVideoAssetBinding, private val connectionMonitor: ConnectionMonitor
) : LifeStyleBaseViewHolder(
    binding.root
) {

    private val playerView: PlayerView = binding.lifestylePlayerView

    // image overlay for the player which shows the preview while the video is loaded etc.
    private val preview: ImageView? =
        playerView.findViewById<ImageView>(R.id.ny_exo_preview)

    /**
     * Null before the first asset bind and again after releasePlayer.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Kept so the previous bind's listener can be removed; otherwise listeners from earlier items
     * would keep acting on this player.
     */
    private var playerListener: Player.Listener? = null

    /**
     * The volume is set to 0 on every call. Without wifi the source is never prepared here, so
     * this method fetches no media.
     */
    private fun autoPlayVideo() {
        exoPlayer?.volume = 0f
        if (connectionMonitor.wifiStatus) {
            exoPlayer?.playWhenReady = true
            exoPlayer?.prepare()
        }
    }

    private fun createExoPlayer(lifeStyleVideo: LifeStyleVideo) {
        val videoKey = lifeStyleVideo.videoKey
        // With no key nothing is set up, and the view keeps whatever player it already had.
        if (videoKey != null) {
            val uri = Uri.parse("https://api.store.example/blob/cms-lifestyle/" + videoKey)
            val previewImage = lifeStyleVideo.previewImage
            if (previewImage != null) {
                preview?.visibility = View.VISIBLE
                val params = playerView.layoutParams as ConstraintLayout.LayoutParams
                // Example: a 1920×1080 preview gives the ratio "1920:1080", so the layout reserves
                // the right height before any video frame exists. The cast requires the PlayerView
                // to sit in a ConstraintLayout.
                params.dimensionRatio = "${previewImage.width}:${previewImage.height}"
                preview?.let {
                    Glide.with(binding.root).asBitmap().load(previewImage.url)
                        .into(it)
                }
            }


            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Media3 orders its states IDLE, BUFFERING, READY and ENDED as 1 to 4, so the
                    // preview hides once loading begins and stays hidden afterwards.
                    if (playbackState >= Player.STATE_BUFFERING) {
                        preview?.visibility = View.INVISIBLE
                    }
                }

                /**
                 * Stops playback when the player reports an error.
                 */
                override fun onPlayerError(error: PlaybackException) {
                    exoPlayer?.stop()
                }
            }

            val dataSourceFactory = DefaultDataSource.Factory(playerView.context)

            val mediaItem = MediaItem.fromUri(uri)
            val videoSource: ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem)

            // The player is reused across binds until the holder is recycled. Its media source is
            // replaced, and seeking to 0 restarts from the beginning.
            if (exoPlayer == null) {
                exoPlayer = ExoPlayer.Builder(playerView.context).build()
            }
            exoPlayer?.setMediaSource(videoSource)
            // Seeking to 0 makes a reused player start the new item from its beginning.
            exoPlayer?.seekTo(0)

            // Removing the old listener before adding the new one leaves exactly one listener from
            // this holder on the player.
            playerListener?.let { exoPlayer?.removeListener(it) }
            playerListener = listener
            exoPlayer?.addListener(listener)

            playerView.player = exoPlayer

            autoPlayVideo()

        }


    }

    /**
     * Frees the player once the holder is recycled; the next bind builds a new one.
     */
    fun releasePlayer() {
        // The view is detached before the release so that it never holds a released player.
        playerView.player = null
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun bind(
        context: Context, item: Any, onClickContent: ((Any) -> Unit)?, onRequestLike: () -> Boolean
    ) {
        preview?.visibility = View.INVISIBLE
        val lifeStyleVideo = item as LifeStyleVideo
        // Other video types get no player setup; only the preview is hidden.
        if (lifeStyleVideo.videoType != null && lifeStyleVideo.videoType == "ASSET") {
            createExoPlayer(lifeStyleVideo)
        }
    }
}
