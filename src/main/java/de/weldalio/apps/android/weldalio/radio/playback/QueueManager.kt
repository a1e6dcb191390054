package de.weldalio.apps.android.weldalio.radio.playback

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import com.bumptech.glide.Glide

import de.weldalio.apps.android.weldalio.radio.MetadataUpdateListener
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.bumptech.glide.load.engine.DiskCacheStrategy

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
     * Throws if the manager is built on a thread without a Looper; the cover rotation then runs on
     * that thread's Looper.
     */
    private val handler = Handler(Looper.myLooper()!!)

    private var adsCoverRunnable: Runnable? = null

    private val coverUrls: MutableList<String> = ArrayList()
    private var currentCoverImageIndex = 0

    private val metadataBuilder = MediaMetadataCompat.Builder()
    private var currentMetaData: MediaMetadataCompat? = null
    private var coverArtIsShowing: Boolean = false
    private var coverUrl: String? = null

    private var noAdsAvailable: Boolean = false

    val currentMusic: MediaSessionCompat.QueueItem?
        get() = radioUrl?.let {
            val mediaDescription =
                MediaDescriptionCompat.Builder()
                    .setMediaId("RADIO_NY")
                    .setTitle("DRESS.FM")
                    .setSubtitle("")
                    .setMediaUri(Uri.parse(it))
                    .build()
            val mediaItem =
                MediaBrowserCompat.MediaItem(
                    mediaDescription,
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            MediaSessionCompat.QueueItem(mediaItem.description, 1)
        }

    private fun checkForAdsContent() {
        // only check for ads content if no ads were found so far
        if (coverUrls.size <= 0 && !noAdsAvailable) {
            var fileAvailable = true
            var index = 0
            // Probes cover_0.jpg, cover_1.jpg, and so on, and stops at the first miss, so a gap in
            // the numbering hides every later image. The get() call blocks, so this must run off
            // the main thread.
            while (fileAvailable) {
                // The file name is appended directly, so the base path must end with a separator.
                val coverUrl = coverImagesBasePath + "cover_$index.jpg"
                try {
                    val covers = Glide.with(context).load(coverUrl)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .submit(144, 144)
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
     * Returns the cached metadata when present; otherwise it fills the shared builder with empty
     * placeholders.
     */
    private fun createMetaData() = currentMetaData ?: metadataBuilder.putString(
        MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "NY_STREAM"
    ).putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "")
        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
        .putString("METADATA_KEY_ITUNES", null)
        .build()

    fun onNewPlayerMetaData(metadata: RadioMetadata) {
        // Null or blank becomes "...", whereas getCurrentMetaData replaces only null.
        val artist = metadata.artist?.takeIf { it.isNotBlank() } ?: "..."
        val title = metadata.title?.takeIf { it.isNotBlank() } ?: "..."

        // Only an artist or title change triggers a rebuild; a new cover or iTunes URL alone is
        // ignored. With no current metadata, the check is always true.
        if (currentMetaData?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) != artist
            || currentMetaData?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) != title
        ) {
            // The builder is shared with switchCovers, so these fields carry over into later
            // cover-switch metadata.
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "NY_STREAM")
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)

            if (!metadata.coverUrl.isNullOrBlank()) {
                metadataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, metadata.coverUrl
                )
            } else {
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
            }

            if (!metadata.itunesUrl.isNullOrBlank()) {
                metadataBuilder.putString(
                    "METADATA_KEY_ITUNES", metadata.itunesUrl
                )
            } else {
                metadataBuilder.putString("METADATA_KEY_ITUNES", null)
            }

            metadataBuilder.build().also { metaDataCompat ->
                coverUrl = metaDataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
                currentMetaData = metaDataCompat
                listener.onMetadataChanged(metaDataCompat)
            }
        }
    }

    fun getCurrentMetaData(metadata: RadioMetadata) {
        val artist = metadata.artist ?: "..."
        val title = metadata.title ?: "..."

        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "NY_STREAM")
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)

        if (!metadata.coverUrl.isNullOrBlank()) {
            metadataBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, metadata.coverUrl
            )
        } else {
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
        }

        if (!metadata.itunesUrl.isNullOrBlank()) {
            metadataBuilder.putString(
                "METADATA_KEY_ITUNES", metadata.itunesUrl
            )
        } else {
            metadataBuilder.putString("METADATA_KEY_ITUNES", null)
        }

        metadataBuilder.build().also { metaDataCompat ->
            coverUrl = metaDataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
            currentMetaData = metaDataCompat
            // Reported through getCurrentMetadata, but the cached metadata and cover URL are still
            // replaced.
            listener.getCurrentMetadata(metaDataCompat)
        }
    }

    fun setQueueFromMusic(mediaId: String) {
        updateMetaData()
    }

    fun startMetaDataUpdate() {
        // Repeated calls keep a single repost chain instead of starting a second one.
        if (adsCoverRunnable != null) return

        if (adsCoverRunnable == null) {
            adsCoverRunnable = object : Runnable {
                override fun run() {
                    // Each tick starts its own coroutine. stopMetaDataUpdates only removes pending
                    // posts, so a switch already launched still finishes and notifies the
                    // listener.
                    GlobalScope.launch { switchCovers() }
                    // Re-posts itself, so a switch happens every coverImageTiming milliseconds
                    // until stopMetaDataUpdates removes it.
                    handler.postDelayed(this, coverImageTiming)
                }
            }

            handler.postDelayed(adsCoverRunnable!!, coverImageTiming)
        }
    }

    private suspend fun switchCovers() {
        withContext(Dispatchers.IO) {
            checkForAdsContent()
            val builder = metadataBuilder
            // Alternates between the track art and an ad cover on each tick. If there are no ad
            // covers while track art is showing, neither branch runs and the unchanged metadata is
            // sent again.
            if (coverArtIsShowing && coverUrls.size > 0) {
                // switch to the next ads cover
                currentCoverImageIndex = (currentCoverImageIndex + 1) % coverUrls.size
                builder.putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    coverUrls[currentCoverImageIndex]
                )
                coverArtIsShowing = false
            } else if (!coverArtIsShowing) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, coverUrl)
                coverArtIsShowing = true
            }
            val metadata = builder.build()
            currentMetaData = metadata
            listener.onMetadataChanged(metadata)
        }
    }

    fun stopMetaDataUpdates() {
        adsCoverRunnable?.also {
            handler.removeCallbacks(it)
            adsCoverRunnable = null
        }
    }
}
