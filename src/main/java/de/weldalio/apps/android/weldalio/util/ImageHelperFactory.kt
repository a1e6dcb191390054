/*
 * Loads remote images through Glide as Bitmaps and wraps each blocking load in an RxJava Single or
 * Observable. For sharing, the image is fetched at 500x500, stamped with the app logo in the
 * bottom-left corner, written as a JPEG under the app's files directory and exposed as a
 * FileProvider content Uri. Every Glide call here blocks on get(), so subscriptions must run off
 * the main thread. Failures go to the emitter's error channel through the safe emitter helpers
 * rather than being thrown.
 */
package de.weldalio.apps.android.weldalio.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.safeOnSuccess
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.ExecutionException
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

object ImageHelperFactory {
    private fun handleError(source: SingleEmitter<*>, e: Exception) {
        source.safeOnError(e)
    }

    /**
     * Emits a content Uri for a watermarked JPEG copy of the image at url; the Bitmap load,
     * watermarking and file write all happen synchronously inside create.
     */
    private fun convertImageURLtoShareUri(url: String, context: Context): Single<Uri> {
        return Single.create { emitter ->
            try {
                val imageTarget = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(500, 500)
                // get() blocks until Glide finishes; a failed load throws here and is handled by
                // the outer catch.
                val image = imageTarget.get()

                var outputStream: FileOutputStream? = null

                try {
                    val storageDir = File(context.filesDir, "share_images")
                    // The millisecond timestamp prefix gives each share its own file, so two
                    // shares in the same millisecond would write to the same name.
                    val outputFile = File(storageDir, "${Date().time}_examplestore.jpeg")
                    // Creates share_images on first use; without it the FileOutputStream below
                    // would fail.
                    outputFile.parentFile?.mkdirs()
                    outputStream = FileOutputStream(outputFile)
                    val markedImage = watermark(image, context)
                    // Quality 90 of 100; JPEG stores no alpha, which is why watermark paints a
                    // white background first.
                    markedImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    // FileProvider.getUriForFile throws IllegalArgumentException if the authority
                    // or directory is not configured for a provider, which lands in the catch
                    // below.
                    emitter.safeOnSuccess(
                        FileProvider.getUriForFile(
                            context,
                            "de.pilot.weldalio.android.fileprovider",
                            outputFile
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    emitter.safeOnError(e)
                } finally {
                    // Runs on success and failure alike, closing the stream and releasing the
                    // Bitmap Glide holds for this target.
                    outputStream?.close()
                    Glide.with(context).clear(imageTarget)
                }

            } catch (e: Exception) {
                emitter.safeOnError(e)
            }
        }
    }

    /**
     * Returns a new Bitmap of the source's size: white fill, then the source on top, then the
     * scaled logo, so transparent source pixels come out white.
     */
    private fun watermark(source: Bitmap, context: Context): Bitmap {
        val watermarkImage = BitmapFactory.decodeResource(context.resources, R.drawable.share_logo)

        val w: Int = source.width
        val h: Int = source.height

        // Bitmaps without a config fall back to ARGB_8888 so createBitmap always gets a valid
        // config.
        val result: Bitmap = Bitmap.createBitmap(w, h, source.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }


        canvas.drawRect(0f, 0f, source.width.toFloat(), source.height.toFloat(), paint)
        canvas.drawBitmap(source, Matrix(), null)

        // The logo is scaled to 30% of the image width and drawn in the bottom-left corner
        val wmHeight = watermarkImage.height
        val wmWidth = watermarkImage.width
        val scaleWidth = source.width * 0.3
        // Example: a 500 px wide source gives scaleWidth 150; a 300 px wide logo gives ratio 2 and
        // scale 0.5, so the logo becomes 150 px wide with its height halved too, keeping its
        // aspect.
        val scaleRatio = wmWidth / scaleWidth
        val scale = (1 / scaleRatio).toFloat()

        val scaledWatermark = Bitmap.createScaledBitmap(
            watermarkImage,
            (wmWidth * scale).toInt(),
            (wmHeight * scale).toInt(),
            false
        )

        // Top of the logo so its bottom edge lines up with the bottom of the image; the x
        // translation stays 0 for the left edge.
        val newWatermarkPosition = source.height - scaledWatermark.height

        val matrix = Matrix().apply {
            setTranslate(0f, newWatermarkPosition.toFloat())
        }

        canvas.drawBitmap(scaledWatermark, matrix, null)

        return result
    }

    /**
     * Exposes convertImageURLtoShareUri as an Observable that emits one Uri and then completes, or
     * emits only an error.
     */
    fun getImageUriObservable(url: String, context: Context): Observable<Uri> {
        return Observable.create { emitter ->
            this.convertImageURLtoShareUri(url, context)
                .subscribe(
                    Consumer { uri ->
                        emitter.safeOnNext(uri)
                        emitter.safeOnComplete()
                    },
                    Consumer { error ->
                        emitter.safeOnError(error)
                    })
        }
    }

    /**
     * Loads url into a Bitmap of at most width by height, applying transformation when one is
     * given, and emits it as a Single.
     */
    @SuppressWarnings("MagicNumber", "TooGenericExceptionCaught")
    fun loadAsBitmap(
        url: String, width: Int = 200, height: Int = 200, transformation: BitmapTransformation? = null, context: Context,
    ): Single<Bitmap> {
        return Single.create { emitter ->
            try {
                // ARGB_8888 with hardware bitmaps disallowed keeps the pixels in ordinary memory,
                // so the result can be drawn on a software Canvas or read back; ALL caches both
                // source and transformed data on disk.
                val options = RequestOptions()
                    .let {
                        if (transformation != null) {
                            it.transform(transformation)
                        } else {
                            it
                        }
                    }
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .disallowHardwareConfig()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                val image = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .submit(width, height)
                    .get()
                emitter.safeOnSuccess(image)
            } catch (e: InterruptedException) {
                // Only interruption and Glide load failures wrapped in ExecutionException are
                // caught here.
                handleError(emitter, e)
            } catch (e: ExecutionException) {
                handleError(emitter, e)
            }
        }
    }
}
