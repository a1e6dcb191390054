/*
 * Shows a product's media list in a RecyclerView, with an image holder or a video holder picked
 * per position from the MediaSource subtype. Both holders share BaseViewHolder.loadImage. It
 * starts a Glide bitmap load, toggles the holder's load indicator and reports each URL with a
 * success flag through imageLoadListener. Video holders first show a preview image and a play
 * button. They then attach a player obtained from ExoPlayerRegistry and hide the preview once
 * playback reaches READY, and the adapter's attach and detach callbacks resume and pause that
 * player.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetailImage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.data.products18.models.Image
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Video
import de.weldalio.apps.android.weldalio.databinding.RvItemProductImageBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductVideoBinding
import de.weldalio.apps.android.weldalio.ui.products18.ExoPlayerRegistry
import de.weldalio.apps.android.weldalio.util.CrashReporter

/**
 * images is read by position on every bind and type query, so changes to it must be announced to
 * the adapter. Image holders get imageLoadListener unchanged, while video holders wrap it for
 * their preview.
 */
class ProductImageAdapter(
    val glide: RequestManager,
    val images: List<MediaSource>,
    private val playerRegistry: ExoPlayerRegistry,
    private val imageLoadListener: (String, Boolean) -> Unit,
    private val onTap: () -> Unit
) :
    RecyclerView.Adapter<ProductImageAdapter.BaseViewHolder>() {

    /**
     * Holds the load logic shared by both holder kinds. Subclasses supply bindImage and the
     * indicator, and may override onAttach and onDetach, which do nothing by default.
     */
    abstract class BaseViewHolder(view: View, private val glide: RequestManager) :
        RecyclerView.ViewHolder(view) {

        /**
         * URL of the last bitmap delivered to this holder. It stays null until the first success
         * and is cleared whenever a new request is started.
         */
        private var imageUrl: String? = null

        /**
         * imageLoadListener receives the URL with true when the bitmap was placed or a transition
         * took it, and with false on a load failure. An exception while building the request
         * reaches no listener.
         */
        fun loadImage(
            url: String,
            shouldScale: Boolean,
            imageView: ImageView,
            imageLoadListener: (String, Boolean) -> Unit
        ) {
            // A rebind with the URL already delivered keeps the current bitmap and starts no
            // request. After a failure imageUrl is still null, so a rebind tries again.
            if (imageUrl == url) return
            imageUrl = null

            showLoadIndicator(true)

            try {
                // The URL doubles as transition name, so a shared-element transition can pair this
                // view with a view carrying the same name.
                imageView.transitionName = url
                // Only scaled requests get the BiasCrop transform; others use default options.
                val requestOptions =
                    if (shouldScale) RequestOptions().transform(BiasCrop(0f, 0.5f)) else RequestOptions()
                glide.asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            showLoadIndicator(false)
                            // The cast relies on the target being the ImageViewTarget that
                            // into(imageView) creates.
                            val currentTarget = target as ImageViewTarget<*>
                            val imageChanged = this@BaseViewHolder.imageUrl != url
                            this@BaseViewHolder.imageUrl = url
                            // On the first delivery since the request started, imageUrl was null,
                            // so imageChanged is true. The bitmap is set directly, and returning
                            // true tells Glide not to set it on the target again.
                            if (imageChanged) {
                                imageView.setImageBitmap(resource)
                                imageLoadListener.invoke(url, true)
                                return true
                            }
                            // Same URL as before: hand the bitmap to the target through a transition
                            val realTransitionWasUsed =
                                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(imageChanged).build()
                                    .build(dataSource, imageChanged)
                                    .transition(
                                        BitmapDrawable(
                                            currentTarget.view.resources,
                                            resource
                                        ),
                                        currentTarget
                                    )
                            // The transition's result is both reported and returned. True means
                            // the transition handled the bitmap and Glide leaves the target alone,
                            // while false lets Glide set the resource itself.
                            imageLoadListener.invoke(url, realTransitionWasUsed)
                            return realTransitionWasUsed
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            showLoadIndicator(false)
                            imageLoadListener.invoke(url, false)
                            // Returning false leaves the failure to Glide's normal target
                            // handling.
                            return false
                        }
                    })
                    .into(imageView)
            } catch (e: Exception) {
                // Only exceptions thrown while building or starting the request land here.
                // Asynchronous load errors arrive in onLoadFailed.
                CrashReporter.logException(e)
                showLoadIndicator(false)
            }
        }

        open fun onAttach() {}

        open fun onDetach() {}

        abstract fun bindImage(image: MediaSource)
        abstract fun showLoadIndicator(visible: Boolean)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindImage(images[position])
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so Image and Video cover every MediaSource.
        return when (images[position]) {
            is Image -> ITEM_VIEW_TYPE_IMAGE
            is Video -> ITEM_VIEW_TYPE_VIDEO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type besides the two constants is rejected with IllegalArgumentException.
        return when (viewType) {
            ITEM_VIEW_TYPE_IMAGE -> {
                val binding =
                    RvItemProductImageBinding.inflate(layoutInflater, parent, false)
                ImageViewHolder(binding, glide, imageLoadListener, onTap)
            }
            ITEM_VIEW_TYPE_VIDEO -> {
                val binding =
                    RvItemProductVideoBinding.inflate(layoutInflater, parent, false)
                VideoViewHolder(binding, glide, playerRegistry, imageLoadListener)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Hides a spinner left by an unfinished load, then lets the holder pause its video.
        holder.showLoadIndicator(false)
        holder.onDetach()
        super.onViewDetachedFromWindow(holder)
    }

    class ImageViewHolder(
        val binding: RvItemProductImageBinding,
        val glide: RequestManager,
        private val imageLoadListener: (String, Boolean) -> Unit,
        private val onTap: () -> Unit
    ) :
        BaseViewHolder(binding.root, glide) {
        val photoView = binding.photoView
        private val progressIndicator = binding.progressIndicator

        override fun bindImage(image: MediaSource) {
            if (image !is Image) throw IllegalArgumentException()

            val imageUrl = image.getImageUrl()
            val photoViewAttacher = photoView.attacher
            // Each bind sets FIT_CENTER again, so a recycled holder does not keep the previous
            // item's scale type.
            photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER)

            // Outfit images load with shouldScale true and get the BiasCrop transform, while other
            // images load unscaled.
            loadImage(imageUrl, image.isOutfit, photoView, imageLoadListener)

            // A tap returns the zoom to 1 before calling onTap. Setting the listener on each bind
            // replaces the previous item's listener.
            photoView.setOnViewTapListener { _, _, _ ->
                photoView.setScale(1f)
                onTap()
            }
        }

        override fun showLoadIndicator(visible: Boolean) {
            progressIndicator.isVisible(visible)
        }
    }

    class VideoViewHolder(
        val binding: RvItemProductVideoBinding,
        glide: RequestManager,
        private val playerRegistry: ExoPlayerRegistry,
        private val imageLoadListener: (String, Boolean) -> Unit
    ) : BaseViewHolder(binding.root, glide) {
        val playerView = binding.playerView
        val previewView = binding.previewView
        private val playButton = binding.playButton
        private val progressIndicator = binding.progressIndicatorVideo

        /**
         * Null while no player is attached to playerView.
         */
        val playbackState: Int?
            get() = playerView.player?.playbackState

        override fun bindImage(image: MediaSource) {
            if (image !is Video) throw IllegalArgumentException()

            val videoUrl = image.videoUrl
            val previewUrl = image.getImageUrl()

            // Preview
            loadImage(previewUrl, true, previewView) { _, isRealTransition ->
                if (isRealTransition && previewView.visibility == View.VISIBLE) {
                    // The wrapper drops failures and transition-less deliveries. It also drops a
                    // preview that arrives after playback has hidden it.
                    imageLoadListener(previewUrl, true)
                }
            }

            // A fresh listener is built on each bind, so loadEventHandled starts false for every
            // bound video.
            val listener = object : Player.Listener {
                var loadEventHandled = false

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)

                    // loadEventHandled latches the first READY. Only that one hides the preview
                    // and button, reports the preview URL and starts playback.
                    if (!loadEventHandled) {
                        if (playbackState == Player.STATE_READY) {
                            loadEventHandled = true
                            previewView.visibility = View.INVISIBLE
                            playButton.visibility = View.INVISIBLE
                            imageLoadListener(previewUrl, true)
                            playerView.player?.playWhenReady = true
                        }
                    }
                    // READY or ENDED reports the video URL as loaded, and does so on every such
                    // change, not just once.
                    if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_BUFFERING) {
                        imageLoadListener(videoUrl, true)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // An error before READY sets the latch. A later READY then leaves the preview
                    // and button visible and does not autostart.
                    if (!loadEventHandled) {
                        loadEventHandled = true
                    }
                }
            }

            playerView.transitionName = videoUrl
            // A tap asks the registry for this URL's player, bound to playerView with the
            // listener, and then starts playback.
            playButton.setOnClickListener {
                playerRegistry.getPlayerForUrl(videoUrl, playerView, listener)
                playerView.player?.playWhenReady = true
            }

            // When the registry already holds a player for this URL, the holder reuses it at once
            // and skips waiting for a tap.
            if (playerRegistry.mediaUrlHasPlayer(videoUrl)) {
                playerRegistry.getPlayerForUrl(videoUrl, playerView, listener)
                playButton.visibility = View.INVISIBLE
                previewView.visibility = View.INVISIBLE

                // If that player is already READY, replaying its state runs the first-READY branch
                // immediately.
                playerView.player?.let {
                    // Feed the current state to the newly attached listener
                    listener.onPlaybackStateChanged(it.playbackState)
                }
            } else {
                // Both views are set visible explicitly, because a recycled holder may have hidden
                // them.
                playButton.visibility = View.VISIBLE
                previewView.visibility = View.VISIBLE
            }
        }

        override fun onAttach() {
            // Resumes playback when the view is back on screen. It does nothing without an
            // attached player.
            playerView.player?.playWhenReady = true
        }

        override fun onDetach() {
            // Only pauses; the player stays attached to playerView.
            playerView.player?.playWhenReady = false
        }

        override fun showLoadIndicator(visible: Boolean) {
            progressIndicator.isVisible(visible)
        }
    }

    companion object {
        /**
         * Returned by getItemViewType and matched in onCreateViewHolder, so the two values only
         * need to differ.
         */
        private const val ITEM_VIEW_TYPE_IMAGE = 0
        private const val ITEM_VIEW_TYPE_VIDEO = 1
    }
}
