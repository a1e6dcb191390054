/*
 * Keeps the player's current item metadata in step with a repository's now-playing data, and
 * rotates ad cover images into its artwork while playback runs. Registered as a player listener at
 * construction, it subscribes to two repository streams when playback starts and disposes them
 * when it stops; each emission becomes MediaMetadata that replaces the current item on the main
 * thread if it changed. While playing, a repeating runnable on the constructing thread's looper
 * launches a background coroutine that probes for ad covers and swaps the artwork. release()
 * removes the listener, the subscriptions and the timer.
 */
package de.weldalio.apps.android.weldalio.radio.playback

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import com.bumptech.glide.Glide
import de.weldalio.apps.android.weldalio.radio.MetadataRepository
import de.weldalio.apps.android.weldalio.radio.MusicService
import de.weldalio.apps.android.weldalio.radio.equalsIncludingExtras
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import com.bumptech.glide.request.RequestOptions
import io.reactivex.rxjava3.disposables.Disposable

class MetadataManager(
    val context: Context,
    val player: WeakReference<Player>,
    val coverImagesBasePath: String?,
    val coverImageTiming: Long,
    val metadataRepository: MetadataRepository
) : Player.Listener {

    /**
     * Ad cover URLs found by checkForAdsContent and read by switchCovers; probing holds this
     * list's lock, and the switch holds the manager's.
     */
    private val coverUrls: MutableList<String> = mutableListOf()
    /**
     * The stream's own artwork from the last applied update, shown on the ticks between ads.
     */
    private var coverUrl: Uri? = null
    private var currentCoverImageIndex = 0
    /**
     * True when the last switch showed the stream artwork, so the next switch shows an ad.
     */
    private var coverArtIsShowing = false

    /**
     * Last metadata pushed to the player; after init it is read and written only inside
     * synchronized(this).
     */
    private var currentMetaData: MediaMetadata
    private var metadataDisposable: Disposable? = null
    private var currentMetadataDisposable: Disposable? = null

    private var adsCoverRunnable: Runnable? = null
    private val handler: Handler
    private val mainHandler: Handler

    /**
     * Set when not even cover_0.jpg loads, which stops any further probing for the manager's
     * lifetime.
     */
    private var noAdsAvailable = false

    init {
        player.get()?.addListener(this)
        currentMetaData = getDefaultMetadata()
        // The manager must be built on a thread with a Looper, otherwise this throws; the cover
        // timer runs on that looper.
        val looper = Looper.myLooper()!!
        handler = Handler(looper)
        val mainLooper = Looper.getMainLooper()
        mainHandler = Handler(mainLooper)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        // Playback start and stop bracket both the metadata subscriptions and the cover rotation.
        if (isPlaying) {
            subscribeForMetadata()
            startAdsCovers()
        } else {
            unsubscribeForMetadata()
            stopAdsCovers()
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        timber.log.Timber.d("onMediaMetadata")
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
        timber.log.Timber.d("onMetadata")
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata)
        timber.log.Timber.d("onPlaylistMetadata")
    }

    /**
     * The player is held weakly, so if it has been collected, listener removal is skipped and only
     * the subscriptions and timer are stopped.
     */
    fun release() {
        player.get()?.removeListener(this)
        unsubscribeForMetadata()
        stopAdsCovers()
    }

    private fun startAdsCovers() {
        if (adsCoverRunnable == null) {
            if (adsCoverRunnable == null) {
                // Each run reposts itself after coverImageTiming milliseconds, so covers change on
                // a fixed period until stopAdsCovers removes the pending post; the switch itself
                // runs off this thread in a coroutine.
                val runnable: Runnable = object : Runnable {
                    override fun run() {
                        GlobalScope.launch {
                            switchCovers()
                        }
                        handler.postDelayed(this, coverImageTiming)
                    }
                }
                adsCoverRunnable = runnable
                handler.postDelayed(runnable, coverImageTiming)
            }
        }
    }

    private fun stopAdsCovers() {
        adsCoverRunnable?.let {
            // Removing the callback ends the chain of reposts; a coroutine already launched still
            // completes its switch.
            handler.removeCallbacks(it)
            adsCoverRunnable = null
        }
    }

    // Probes cover_0.jpg, cover_1.jpg, ... under the base path until one cannot be loaded.
    private fun checkForAdsContent() {
        // Probing happens only while the list is empty and no earlier probe failed at index 0.
        // Each Glide request blocks the calling thread until a 144 by 144 image loads or throws.
        // Example: if cover_0 and cover_1 load and cover_2 throws, the list holds two URLs; if
        // cover_0 throws, noAdsAvailable is set.
        if (coverUrls.size <= 0 && !noAdsAvailable) {
            var coverAvailable = true
            var count = 0
            while (coverAvailable) {
                val url = coverImagesBasePath + "cover_$count.jpg"
                try {
                    val file = Glide.with(context).load(url)
                        .apply(
                            RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        )
                        .submit(144, 144)
                        .get()
                    if (file != null) {
                        coverUrls.add(url)
                    } else {
                        coverAvailable = false
                    }
                    count++
                } catch (e: Exception) {
                    if (count < 1) {
                        noAdsAvailable = true
                    }
                    coverAvailable = false
                }
            }
        }
    }

    /**
     * Placeholder text used at start and as the base of every update, so a missing artist or title
     * falls back to the three-dot placeholders.
     */
    private fun getDefaultMetadata(): MediaMetadata {
        return MediaMetadata.Builder()
            .setArtist("...")
            .setTitle("...")
            .build()
    }

    private fun onNewPlayerMetaData(metadata: RadioMetadata) {
        // Each field is taken only when non-blank; a blank title or artist keeps the placeholder,
        // and a blank cover or iTunes URL leaves artwork or extras unset.
        val builder = getDefaultMetadata().buildUpon()

        metadata.artist?.let {
            if (it.isNotBlank()) builder.setArtist(it)
        }
        metadata.title?.let {
            if (it.isNotBlank()) builder.setTitle(it)
        }
        metadata.coverUrl?.let {
            if (it.isNotBlank()) builder.setArtworkUri(Uri.parse(it))
        }
        metadata.itunesUrl?.let {
            if (it.isNotBlank()) {
                val bundle = Bundle()
                bundle.putString(MusicService.I_TUNES_METADATA_KEY, it)
                builder.setExtras(bundle)
            }
        }

        val newMetadata = builder.build()

        // The same lock guards switchCovers, so a stream update and a cover switch cannot
        // interleave their read and write of currentMetaData. Only a change, extras included,
        // reaches the player, and coverUrl is kept for the next stream-artwork tick.
        synchronized(this) {
            if (!currentMetaData.equalsIncludingExtras(newMetadata)) {
                currentMetaData = newMetadata
                coverUrl = newMetadata.artworkUri
                replaceMetadata(newMetadata)
            }
        }
    }

    private fun replaceMetadata(mediaMetadata: MediaMetadata) {
        // The update is dropped if the player is gone or has no current item. populate copies the
        // new non-null fields over the item's existing metadata, and the artwork is always taken
        // from the new metadata.
        val currentPlayer = player.get() ?: return
        // Player calls are made on the main looper, so the replacement is posted there; the
        // current item is read when the post runs, not when it is queued.
        mainHandler.post {
            val mediaItem = currentPlayer.currentMediaItem ?: return@post
            val mediaItemBuilder = mediaItem.buildUpon()
            val mergedMetadata = mediaItem.mediaMetadata.buildUpon()
                .populate(mediaMetadata)
                .setArtworkUri(mediaMetadata.artworkUri)
                .build()
            val newMediaItem = mediaItemBuilder
                .setMediaMetadata(mergedMetadata)
                .build()
            // Replacing at the current index swaps only this item's data.
            currentPlayer.replaceMediaItem(currentPlayer.currentMediaItemIndex, newMediaItem)
        }
    }

    private fun subscribeForMetadata() {
        // Any earlier subscription is passed to dispose() before its reference is overwritten.
        metadataDisposable?.dispose()
        metadataDisposable = metadataRepository.getMetadataStream()
            .standardSubscription()
            .subscribe({ metadataResult: RadioMetadata ->
                onNewPlayerMetaData(metadataResult)
            }) { error ->
                CrashReporter.logException(error)
            }
        // Both sources feed onNewPlayerMetaData; errors from either are reported and never reach
        // the player.
        currentMetadataDisposable?.dispose()
        currentMetadataDisposable =
            metadataRepository.getCurrentMetadata()
                .standardSubscription()
                .subscribe({ metadataResult: RadioMetadata ->
                    onNewPlayerMetaData(
                        metadataResult
                    )
                }, { error ->
                    CrashReporter.logException(
                        error
                    )
                })
    }

    /**
     * The disposed references are kept; subscribeForMetadata disposes them again before replacing
     * them, which has no further effect.
     */
    private fun unsubscribeForMetadata() {
        metadataDisposable?.dispose()
        currentMetadataDisposable?.dispose()
    }

    // Alternates between the stream's own artwork and the next ad cover.
    private suspend fun switchCovers() {
        // Runs on the IO dispatcher because checkForAdsContent blocks on image loads.
        withContext(Dispatchers.IO) {
            synchronized(coverUrls) {
                checkForAdsContent()
            }

            synchronized(this@MetadataManager) {
                val builder = currentMetaData.buildUpon()
                // Example with three covers: the index starts at 0, the first tick shows the
                // stream artwork, the second moves to index 1 and shows cover_1, later ad ticks
                // show 2 and then wrap to 0. With no covers and the stream artwork already
                // showing, neither branch runs and the unchanged metadata is pushed again.
                if (coverArtIsShowing && coverUrls.size > 0) {
                    currentCoverImageIndex = (currentCoverImageIndex + 1) % coverUrls.size
                    builder.setArtworkUri(Uri.parse(coverUrls[currentCoverImageIndex]))
                    coverArtIsShowing = false
                } else if (!coverArtIsShowing) {
                    builder.setArtworkUri(coverUrl)
                    coverArtIsShowing = true
                }
                val newMetadata = builder.build()
                // Storing the switched artwork means the next stream update's change check
                // compares against the artwork now shown.
                currentMetaData = newMetadata
                replaceMetadata(newMetadata)
            }
        }
    }
}
