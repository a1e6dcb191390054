/*
 * Serves as an abstract LinearLayout base for interstitial views. Each subclass builds its content
 * in initializeView and gets two helpers. getColor parses a color string and falls back to the
 * link color. loadImage returns a Single bitmap, taken from bundled assets when asked and
 * otherwise fetched through Glide. loadImage blocks its subscribing thread until the bitmap is
 * ready, so subscribe to it off the main thread.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.products.models.Image
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

abstract class InterstitialView constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : LinearLayout(context, attributeSet, defStyle) {
    abstract fun initializeView(interstitial: Interstitial, actionClickHandler: (Interstitial, StartPageItemClickAction) -> Unit, closeClickHandler: (Interstitial) -> Unit,
                                translate: Boolean = true): Completable

    private fun loadFromAssets(path: String): Bitmap? {
        return try {
            val name = Uri.parse(path).lastPathSegment
            if (name != null && !name.isBlank()) {
                context.assets.open(name).use { ims ->
                    BitmapFactory.decodeStream(ims)
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A string such as "#FF0000" parses directly, while an empty or malformed string gives the
     * colorLink resource color instead of throwing.
     */
    protected fun getColor(accentColor: String): Int {
        return try {
            Color.parseColor(accentColor)
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.colorLink)
        }
    }

    protected fun loadImage(image: Image, fromAssetFirst: Boolean): Single<Bitmap> = Single.create { emitter ->
        if (fromAssetFirst) {
            loadFromAssets(image.url)?.also {
                emitter.safeOnSuccess(it)
                // Leaves the create block right after emitting, so Glide is not also run and the
                // Single does not try to succeed twice.
                return@create
            }
        }

        // A numeric url is loaded as a resource id
        val src = try {
            // The string "2131230800" becomes an Int that Glide loads as a resource, while
            // "banner.png" fails the parse and stays a String.
            image.url.toInt()
        } catch (e: NumberFormatException) {
            image.url
        }
        try {
            // submit with the image's width and height, followed by get(), waits on the current
            // thread until Glide has decoded the bitmap at that target size.
            val bitmap = Glide.with(context).asBitmap().load(src).submit(image.width, image.height).get()
            emitter.safeOnSuccess(bitmap)
        } catch (e: Exception) {
            emitter.safeOnError(e)
        }
    }
}
