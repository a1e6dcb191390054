/*
 * Shows one remote image full-screen in a portrait-locked activity, with pinch zoom and panning
 * supplied by a PhotoViewAttacher wrapped around the layout's photo view. onCreate must run first,
 * because it inflates the binding and fills the nullable view fields that later steps read. Each
 * onResume reads the URL extra and, if it is a String, hands it to loadImage. loadImage shows the
 * progress bar and starts a Glide bitmap request into the image view. The request listener hides
 * the progress bar on both success and failure, and on success refreshes the attacher and
 * cross-fades the bitmap in.
 */
package de.weldalio.apps.android.weldalio.ui.imageViewer

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.github.chrisbanes.photoview.PhotoViewAttacher
import de.weldalio.apps.android.weldalio.databinding.ActivityImageViewBinding

class ImageViewActivity : AppCompatActivity() {

    /**
     * Null until onCreate assigns it; every use goes through a safe call, so calls made earlier do
     * nothing.
     */
    private var progressIndicator: ProgressBar? = null
    private var imageView: ImageView? = null
    private var photoViewAttacher: PhotoViewAttacher? = null
    private lateinit var binding: ActivityImageViewBinding

    /**
     * The action bar's up arrow, enabled in onCreate, is routed to the back dispatcher so it
     * behaves like the system back key; other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityImageViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressIndicator = binding.progressIndicator

        imageView = binding.photoView
        photoViewAttacher = PhotoViewAttacher(binding.photoView)
    }

    /**
     * Loading here rather than in onCreate means every return to the foreground issues a new
     * request for the same URL; an extra that is missing or not a String leaves the view
     * unchanged.
     */
    override fun onResume() {
        super.onResume()

        intent.extras?.run {
            when (val url = get(URL)) {
                is String -> loadImage(url)
            }
        }
    }

    private fun loadImage(url: String) {
        imageView?.run {
            showLoadIndicator(true)

            Glide.with(this@ImageViewActivity)
                    .asBitmap()
                    .load(url)
                    .listener(object : RequestListener<Bitmap> {

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>,
                                                  isFirstResource: Boolean): Boolean {
                            // Returning false leaves failure handling to Glide. The progress
                            // indicator is hidden after a failed load.
                            showLoadIndicator(false)
                            return false
                        }

                        // Returning true tells Glide the listener has dealt with the resource. The
                        // value here is whatever the cross-fade transition reports, so when it
                        // reports false Glide sets the bitmap on the target itself. The cast holds
                        // because into(ImageView) builds an ImageViewTarget.
                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>,
                                                     dataSource: DataSource, isFirstResource: Boolean): Boolean {

                            showLoadIndicator(false)
                            // Lets the attacher recompute its matrix once the new bitmap has been
                            // set on the view.
                            imageView?.post { photoViewAttacher?.update() }

                            // Show the bitmap with a cross fade instead of the default transition
                            return DrawableCrossFadeFactory.Builder().build().build(dataSource, isFirstResource)
                                    .transition(BitmapDrawable((target as ImageViewTarget<*>).view.resources, resource), target)
                        }
                    })
                    .into(this)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun showLoadIndicator(show: Boolean) {
        if (show) {
            progressIndicator?.visibility = View.VISIBLE
        } else {
            progressIndicator?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Extra key under which callers put the image address; only a String value is loaded.
         */
        const val URL = "IMAGE_VIEWER_URL"
    }
}
