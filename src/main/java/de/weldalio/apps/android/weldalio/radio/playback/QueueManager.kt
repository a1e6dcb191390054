/*
 * Supplies one playable queue item for the stream URL and publishes its metadata to a
 * MetadataUpdateListener. Player metadata comes in through onNewPlayerMetaData or
 * getCurrentMetaData, which rebuild the shared builder and remember the track's album art. After
 * startMetaDataUpdate, a repeating handler task runs switchCovers on the IO dispatcher.
 * switchCovers probes numbered ad covers once, then alternates the album-art key between the track
 * art and the next ad cover. All builder edits use the instance's monitor, so player updates and
 * cover switches don't interleave.
 */
package de.weldalio.apps.android.weldalio.radio.playback

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import com.bumptech.glide.b_2

import de.weldalio.apps.android.weldalio.radio.MetadataUpdateListener
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import e3.i_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import p2.a_2

/**
 * Provides the queue item for the radio stream and keeps its metadata,
 * alternating the album art with ad cover images.
 */
class QueueManager(
    val context: Context,
    val listener: MetadataUpdateListener,
    val radioUrl: String?,
    val coverImagesBasePath: String?,
    val coverImageTiming: Long,
) {
    /**
     * Bound to the looper of the constructing thread, which must have one or this line fails; the
     * cover timer runs on that thread.
     */
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * Non-null exactly while a cover cycle is scheduled, so startMetaDataUpdate can refuse to
     * start a second one and stopMetaDataUpdates can clear it.
     */
    private var adsCoverRunnable: Runnable? = null

    /**
     * Ad cover URLs in file order, filled at most once by checkForAdsContent while locked on this
     * list.
     */
    private val coverUrls: MutableList<String> = ArrayList()
    private var currentCoverImageIndex = 0

    private val metadataBuilder = MediaMetadataCompat.b_2()
    private var currentMetaData: MediaMetadataCompat? = null
    private var coverArtIsShowing: Boolean = false
    /**
     * Album art of the latest player metadata, kept so switchCovers can restore it after showing
     * an ad cover.
     */
    private var coverUrl: String? = null

    private var noAdsAvailable: Boolean = false

    /**
     * Built anew on each access and null when radioUrl is null, which updateMetaData reports as a
     * retrieve error.
     */
    val currentMusic: MediaSessionCompat.QueueItem?
        get() = radioUrl?.let {
            val mediaDescription =
                MediaDescriptionCompat.d_2()
                    .f("RADIO_NY")
                    .i("DRESS.FM")
                    .h("")
                    .g(Uri.parse(it))
                    .a()
            val mediaItem =
                MediaBrowserCompat.MediaItem(
                    mediaDescription,
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            MediaSessionCompat.QueueItem(mediaItem.c(), 1)
        }

    private fun checkForAdsContent() = synchronized(coverUrls) {
        // only check for ads content if no ads were found so far
        if (coverUrls.size <= 0 && !noAdsAvailable) {
            var fileAvailable = true
            var index = 0
            // Probes cover_0.jpg, cover_1.jpg and so on until one fails. With two files present it
            // stops at cover_2 holding two URLs. If cover_0 already fails, noAdsAvailable blocks
            // all later probing.
            while (fileAvailable) {
                val coverUrl = coverImagesBasePath + "cover_$index.jpg"
                try {
                    // Blocking load, reached only from switchCovers on the IO dispatcher; a null
                    // result or any exception ends the loop.
                    val covers = b_2.t(context).u(coverUrl)
                        .b(i_2().j(a_2.a))
                        .W0(144, 144)
                        .get()
                    if (covers != null) {
                        coverUrls.add(coverUrl)
                        index += 1
                    } else {
                        fileAvailable = false
                    }
                } catch (exception: Exception) {
                    fileAvailable = false

                    // no ads available if not even the first ad cover image could be loaded
                    if (index < 1) noAdsAvailable = true
                }
            }
        }
    }

    private fun updateMetaData() {
        val currentPlayingMusic = currentMusic
        if (currentPlayingMusic == null) listener.onMetadataRetrieveError()
        else listener.onMetadataChanged(createMetaData())
    }

    /**
     * The default metadata is returned but not stored, so currentMetaData stays null until player
     * metadata or a cover switch arrives.
     */
    private fun createMetaData() = currentMetaData ?: metadataBuilder.b(
        MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "NY_STREAM"
    ).b(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
        .b(MediaMetadataCompat.METADATA_KEY_TITLE, "")
        .b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
        .b("METADATA_KEY_ITUNES", null)
        .a()

    @Synchronized
    fun onNewPlayerMetaData(metadata: RadioMetadata) {
        val artist = metadata.artist?.takeIf { it.isNotBlank() } ?: "..."
        val title = metadata.title?.takeIf { it.isNotBlank() } ?: "..."

        // Rebuilds only when artist or title differ. With no earlier metadata the check is always
        // true. A changed cover or METADATA_KEY_ITUNES value alone publishes nothing.
        if (currentMetaData?.i(MediaMetadataCompat.METADATA_KEY_ARTIST) != artist
            || currentMetaData?.i(MediaMetadataCompat.METADATA_KEY_TITLE) != title
        ) {
            metadataBuilder.b(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "NY_STREAM")
                .b(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .b(MediaMetadataCompat.METADATA_KEY_TITLE, title)

            // A blank cover URL is passed as null so an earlier track's art doesn't linger in the
            // shared builder.
            if (!metadata.coverUrl.isNullOrBlank()) {
                metadataBuilder.b(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, metadata.coverUrl
                )
            } else {
                metadataBuilder.b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
            }

            if (!metadata.itunesUrl.isNullOrBlank()) {
                metadataBuilder.b(
                    "METADATA_KEY_ITUNES", metadata.itunesUrl
                )
            } else {
                metadataBuilder.b("METADATA_KEY_ITUNES", null)
            }

            metadataBuilder.a().also { metaDataCompat ->
                coverUrl = metaDataCompat.i(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
                currentMetaData = metaDataCompat
                listener.onMetadataChanged(metaDataCompat)
            }
        }
    }

    @Synchronized
    fun getCurrentMetaData(metadata: RadioMetadata) {
        // Only null becomes "..." here, with no blank check and no change check: it always
        // rebuilds, stores the result and reports it through getCurrentMetadata.
        val artist = metadata.artist ?: "..."
        val title = metadata.title ?: "..."

        metadataBuilder.b(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "NY_STREAM")
            .b(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            .b(MediaMetadataCompat.METADATA_KEY_TITLE, title)

        if (!metadata.coverUrl.isNullOrBlank()) {
            metadataBuilder.b(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, metadata.coverUrl
            )
        } else {
            metadataBuilder.b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
        }

        if (!metadata.itunesUrl.isNullOrBlank()) {
            metadataBuilder.b(
                "METADATA_KEY_ITUNES", metadata.itunesUrl
            )
        } else {
            metadataBuilder.b("METADATA_KEY_ITUNES", null)
        }

        metadataBuilder.a().also { metaDataCompat ->
            coverUrl = metaDataCompat.i(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
            currentMetaData = metaDataCompat
            listener.getCurrentMetadata(metaDataCompat)
        }
    }

    /**
     * mediaId is unused; the call only republishes the current or default metadata.
     */
    fun setQueueFromMusic(mediaId: String) {
        updateMetaData()
    }

    fun startMetaDataUpdate() {
        if (adsCoverRunnable != null) return

        if (adsCoverRunnable == null) {
            adsCoverRunnable = object : Runnable {
                override fun run() {
                    // Each tick launches one switch and reschedules itself. With coverImageTiming
                    // of 5000 the first switch comes 5 s after start, then every 5 s.
                    GlobalScope.launch { switchCovers() }
                    handler.postDelayed(this, coverImageTiming)
                }
            }

            handler.postDelayed(adsCoverRunnable!!, coverImageTiming)
        }
    }

    private suspend fun switchCovers() {
        withContext(Dispatchers.IO) {
            checkForAdsContent()
            // Same monitor as the @Synchronized methods, so player updates can't edit the builder
            // mid-switch.
            synchronized(this@QueueManager) {
            val builder = metadataBuilder
            // With three ad covers: tick 1 restores the track art, tick 2 shows index 1, tick 3
            // the track art, tick 4 index 2, tick 6 index 0. If the track art is showing and there
            // are no ads, neither branch runs and the unchanged metadata is republished.
            if (coverArtIsShowing && coverUrls.size > 0) {
                // switch to the next ads cover
                currentCoverImageIndex = (currentCoverImageIndex + 1) % coverUrls.size
                builder.b(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    coverUrls[currentCoverImageIndex]
                )
                coverArtIsShowing = false
            } else if (!coverArtIsShowing) {
                builder.b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, coverUrl)
                coverArtIsShowing = true
            }
            val metadata = builder.a()
            currentMetaData = metadata
            listener.onMetadataChanged(metadata)
            }
        }
    }

    fun stopMetaDataUpdates() {
        adsCoverRunnable?.also {
            // Removes only pending ticks; a switch already launched in GlobalScope still finishes
            // and publishes.
            handler.removeCallbacks(it)
            adsCoverRunnable = null
        }
    }
}
