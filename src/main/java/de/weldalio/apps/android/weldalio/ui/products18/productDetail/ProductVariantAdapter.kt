/*
 * Shows a product's images and videos as pages of a RecyclerView and picks an image or a video
 * holder for each item by its runtime type. New lists come in through setMediaSources. It
 * serialises updates with a mutex, diffs on the IO dispatcher, then swaps the list and dispatches
 * the changes. Both holders share BaseViewHolder's Glide loading, which remembers the last shown
 * URL per holder and toggles that holder's progress indicator. Video holders get players from the
 * shared ExoPlayerRegistry, attach and detach events start and pause them, and onItemLoaded is
 * called when an item's image or video has loaded.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.products18.models.Image
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Video
import de.weldalio.apps.android.weldalio.databinding.RvItemProductVariantImageBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductVariantVideoBinding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.ui.products18.ExoPlayerRegistry
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.BiasCrop
import de.weldalio.apps.android.weldalio.util.CrashReporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import kotlin.math.ceil

class ProductVariantAdapter(
    private val glide: RequestManager,
    private val playerRegistry: ExoPlayerRegistry,
    private val onImageClick: (View) -> Unit,
    private val onItemLoaded: (MediaSource) -> Unit,
    private val connectionMonitor: ConnectionMonitor
) : RecyclerView.Adapter<ProductVariantAdapter.BaseViewHolder>() {

    /**
     * Replaced only inside setMediaSources, so the list the adapter reads always matches the last
     * dispatched diff.
     */
    var mediaSources: List<MediaSource> = listOf()
        private set

    /**
     * Serialises setMediaSources calls so each diff starts from the list the previous call
     * installed, even when calls overlap.
     */
    private val mutex = Mutex()

    override fun getItemCount(): Int = mediaSources.count()

    override fun getItemViewType(position: Int): Int {
        // An item that is neither Video nor Image throws; every type returned here must have a
        // branch in onCreateViewHolder.
        return when (mediaSources.get(position)) {
            is Video -> ITEM_VIEW_TYPE_VIDEO
            is Image -> ITEM_VIEW_TYPE_IMAGE
            else     -> throw IllegalArgumentException()
        }
    }

    /**
     * After the IO step the coroutine resumes on the caller's dispatcher, so the list swap and
     * dispatch run where the caller runs; RecyclerView expects adapter notifications on the main
     * thread.
     */
    suspend fun setMediaSources(newMediaSources: List<MediaSource>): Unit {
        mutex.withLock {
            val oldMediaSources = mediaSources
            // The diff is computed off the main thread, then applied together with the new list.
            val diff = withContext(Dispatchers.IO) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = oldMediaSources.size

                    override fun getNewListSize(): Int = newMediaSources.size

                    // Items match only when fully equal, so an edited item shows up as a removal
                    // plus an insertion rather than as a change in place.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldMediaSources[oldItemPosition] == newMediaSources[newItemPosition]

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        oldMediaSources[oldItemPosition] == newMediaSources[newItemPosition]
                })
            }
            // The list is assigned right before dispatch and both happen under the lock, so
            // getItemCount agrees with the notifications RecyclerView receives.
            mediaSources = newMediaSources
            diff.dispatchUpdatesTo(this@ProductVariantAdapter)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The click handler is passed on every bind because holders are reused across positions.
        holder.bind(mediaSources.get(position), onImageClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context )
        return when (viewType) {
            ITEM_VIEW_TYPE_IMAGE -> RvItemProductVariantImageBinding.inflate(inflater, parent, false).let {
                ImageViewHolder(it, glide, onItemLoaded)
            }

            ITEM_VIEW_TYPE_VIDEO -> RvItemProductVariantVideoBinding.inflate(inflater, parent, false).let {
                VideoViewHolder(it, glide, playerRegistry, onItemLoaded, connectionMonitor)
            }

            else                 -> throw IllegalArgumentException()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder): Unit {
        super.onViewAttachedToWindow(holder)
        // Gives a video holder the chance to resume its player when its page returns to the
        // screen.
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder): Unit {
        holder.showLoadIndicator(false)
        // Pauses a video player while its page is off screen; image holders do nothing here.
        holder.onDetach()
        super.onViewDetachedFromWindow(holder)
    }

    abstract class BaseViewHolder(view: View, private val glide: RequestManager) : RecyclerView.ViewHolder(view) {

        /**
         * URL of the image last delivered to this holder; null while a load is in flight, so a
         * matching URL means the bitmap is already on screen.
         */
        private var imageUrl: String? = null

        open fun onAttach(): Unit {}

        open fun onDetach(): Unit {}

        abstract fun showLoadIndicator(visible: Boolean): Unit

        abstract fun bind(mediaSource: MediaSource, clickAction: (View) -> Unit): Unit

        /**
         * With scale true the view is top-aligned (FIT_START) and the bitmap gets a BiasCrop(0f,
         * 0.5f); otherwise it uses FIT_CENTER with default options.
         */
        fun loadImage(url: String, scale: Boolean, targetView: ImageView, onLoad: () -> Unit) {
            // Skip reloading when this holder already shows the image.
            if (imageUrl == url) return

            // Cleared before loading so a failed or interrupted load does not count as shown and
            // the next bind with the same URL tries again.
            imageUrl = null
            showLoadIndicator(true)
            // onLoad is posted to targetView's message queue, so it runs only after
            // onResourceReady has set the bitmap and returned.
            val listener = createRequestListener(url, targetView) { targetView.post { onLoad() } }
            targetView.scaleType = if (scale) ImageView.ScaleType.FIT_START else ImageView.ScaleType.FIT_CENTER

            val options: RequestOptions = when {
                scale -> RequestOptions().transform(BiasCrop(0f, 0.5f))
                else  -> RequestOptions()
            }

            // Errors thrown while building or starting the request go to CrashReporter instead of
            // crashing the bind.
            try {
                glide.asBitmap()
                    .load(url)
                    .apply(options)
                    .addListener(listener)
                    .into(targetView)
            } catch (e: Exception) {
                CrashReporter.logException(e)
                showLoadIndicator(false)
            }
        }

        private fun createRequestListener(
            url: String,
            imageView: ImageView,
            onLoad: () -> Unit
        ): RequestListener<Bitmap> = object : RequestListener<Bitmap> {
            // Returning false leaves failure handling to Glide. The load indicator is hidden on
            // success, on failure, on a thrown exception or on detach.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap?>,
                isFirstResource: Boolean
            ): Boolean {
                showLoadIndicator(false)
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                showLoadIndicator(false)
                // Recorded only on success, which lets the early return in loadImage skip
                // reloading this URL.
                imageUrl = url
                imageView.setImageBitmap(resource)
                onLoad()
                // Returning true tells Glide the resource has been handled, which is why the
                // bitmap is set on imageView by hand just above.
                return true
            }
        }
    }

    class ImageViewHolder(
        val binding: RvItemProductVariantImageBinding,
        val glide: RequestManager,
        private val onLoad: (MediaSource) -> Unit
    ) : BaseViewHolder(binding.root, glide) {
        val photoView: ImageView = binding.photoView

        private val container: View = binding.imageContainer
        private val progressIndicator: ProgressBar = binding.progressIndicator

        // Non-outfit images get side padding and bottom space for the color picker and the peeking sheet.
        private fun setPadding(isOutfit: Boolean) {
            val res = container.context.resources

            val horizontalPadding = if (isOutfit) 0 else res.getDimensionPixelSize(R.dimen.product_image_cutout_side_padding)
            // getDimension keeps the fractional margin until the final ceil; with a 16.5px margin,
            // 48px minimum height and 64px peek the bottom padding is ceil(33 + 48 + 64) = 145.
            val verticalPadding = if (isOutfit) 0 else
                ceil(
                    2 * res.getDimension(R.dimen.product_color_picker_margin) +
                            res.getDimensionPixelSize(R.dimen.product_color_picker_min_height) +
                            res.getDimensionPixelSize(R.dimen.product_detail_peek_height)
                ).toInt()

            container.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding)
        }

        override fun bind(mediaSource: MediaSource, clickAction: (View) -> Unit) {
            // This holder is created only for ITEM_VIEW_TYPE_IMAGE, so any other item is rejected.
            if (mediaSource !is Image) throw IllegalArgumentException()

            val imageUrl = mediaSource.getImageUrl()

            // The image URL doubles as the transition name, so a shared-element transition can
            // find this view by URL.
            photoView.transitionName = imageUrl
            // it?.let skips the click action when the listener gets a null view.
            photoView.setOnClickListener { it?.let(clickAction) }
            setPadding(mediaSource.isOutfit)
            // Outfit images are loaded with scale true (top-aligned and cropped) and no padding;
            // other images are centred inside the padding.
            loadImage(imageUrl, mediaSource.isOutfit, photoView) { onLoad(mediaSource) }
        }

        override fun showLoadIndicator(visible: Boolean): Unit
            = progressIndicator.isVisible(visible)
    }

    class VideoViewHolder(
        val binding: RvItemProductVariantVideoBinding,
        val glide: RequestManager,
        private val playerRegister: ExoPlayerRegistry,
        private val onLoad: (MediaSource) -> Unit,
        private val connectionMonitor: ConnectionMonitor
    ) : BaseViewHolder(binding.root, glide) {
        val playerView: PlayerView = binding.videoView
        val previewImageView: ImageView = binding.previewImage

        private val transitionButton: ImageButton = binding.videoFullButton
        private val playButton: ImageButton = binding.videoPlayButton
        private val progressIndicator: ProgressBar = binding.progressIndicatorVideo

        override fun bind(mediaSource: MediaSource, clickAction: (View) -> Unit) {
            // This holder is created only for ITEM_VIEW_TYPE_VIDEO, so any other item is rejected.
            require(mediaSource is Video)

            val mediaUrl = mediaSource.videoUrl

            playerView.transitionName = mediaSource.videoUrl
            transitionButton.setOnClickListener { clickAction(playerView) }

            // A new listener is built on every bind and shared by the play button and the autoplay
            // path, so it always reports for the item bound here.
            val listener = object : Player.Listener {
                // Guards the one-time preview fade. onPlayerError also sets it, so once an error
                // has been seen a later READY neither fades the preview nor shows the full-screen
                // button.
                var loadEventHandled = false

                override fun onPlayerError(error: PlaybackException): Unit
                    = if (loadEventHandled) { } else { loadEventHandled = true }

                override fun onPlaybackStateChanged(playbackState: Int): Unit {
                    super.onPlaybackStateChanged(playbackState)

                    // Fade out the preview once the video is ready for the first time.
                    if (!loadEventHandled && playbackState == Player.STATE_READY) {
                        loadEventHandled = true

                        with(previewImageView) {
                            animate().alpha(0f).setDuration(300).start()
                        }

                        transitionButton.visibility = View.VISIBLE
                    }

                    // The spinner is shown only while the player is buffering.
                    progressIndicator.isVisible(playbackState == Player.STATE_BUFFERING)

                    // onLoad runs on every change to READY or ENDED, not just the first one, and
                    // also for the 0 passed below when no player is attached.
                    if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_BUFFERING) return

                    onLoad(mediaSource)
                }
            }

            // Manual start: asks the registry for a player for this URL, view and listener, then
            // sets playWhenReady on whatever player playerView holds after that call.
            playButton.setOnClickListener {
                playerRegister.getPlayerForUrl(mediaUrl, playerView, listener)
                playerView.player?.playWhenReady = true

                playButton.isVisible(false)
                transitionButton.isVisible(true)
                previewImageView.isVisible(false)
            }

            // Resets the alpha that an earlier fade may have left at 0 on a reused holder.
            previewImageView.alpha = 1f
            loadImage(mediaSource.getImageUrl(), true, previewImageView) {
                // The preview reports a load only while it is still visible, that is, when the
                // player path has not replaced it.
                if (previewImageView.visibility != View.VISIBLE) return@loadImage

                onLoad(mediaSource)
            }

            // Autoplay only on an unmetered connection, or when a player already exists for this video.
            val showPlayer = connectionMonitor.currentConnectionStatus && !connectionMonitor.meteredConnectionStatus
                    || playerRegister.mediaUrlHasPlayer(mediaUrl)

            if (showPlayer) {
                playerRegister.getPlayerForUrl(mediaUrl, playerView, listener)

                playButton.isVisible(false)
                transitionButton.isVisible(true)
                previewImageView.isVisible(false)
                // Replays the player's current state to the listener so a player that is already
                // ready fades the preview and reports a load at once. With no player, 0 is passed:
                // it is neither READY nor BUFFERING, so there is no fade, the spinner hides and
                // onLoad runs.
                listener.onPlaybackStateChanged(playerView.player?.playbackState ?: 0)
            } else {
                playButton.isVisible(true)
                transitionButton.isVisible(false)
                previewImageView.isVisible(true)
            }
        }

        fun getPlaybackState(): Int?
            = playerView.player?.playbackState

        override fun onAttach() {
            // Resumes only a player attached during bind; a holder still showing its play button
            // has none and is left alone.
            val player = playerView.player ?: return
            player.playWhenReady = true
        }

        override fun onDetach() {
            val player = playerView.player ?: return
            player.playWhenReady = false
        }

        override fun showLoadIndicator(visible: Boolean): Unit
            = progressIndicator.isVisible(visible)

    }

    companion object {
        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder; each must map
         * to exactly one holder type.
         */
        private const val ITEM_VIEW_TYPE_IMAGE = 0
        private const val ITEM_VIEW_TYPE_VIDEO = 1
    }
}
