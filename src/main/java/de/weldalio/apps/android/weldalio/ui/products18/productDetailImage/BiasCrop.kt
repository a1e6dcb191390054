/*
 * Scales a bitmap uniformly so it fills the requested output size, then crops the overflow,
 * placing the visible window along the overflowing axis by a bias between its two edges. Glide
 * calls transform, which passes to biasedCrop. biasedCrop builds a scale-then-translate Matrix,
 * takes a target bitmap from the pool and draws into it through applyMatrix under a shared lock.
 * That lock is a real ReentrantLock only on the listed device models and a no-op elsewhere.
 * equals, hashCode and updateDiskCacheKey all include both bias values, so results for different
 * biases are cached apart.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetailImage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import com.bumptech.glide.load.Key

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Each bias is the fraction of the excess shifted out of view: 0 keeps the top or left edge, 1
 * keeps the bottom or right edge and 0.5 centres; values are not clamped to 0 to 1.
 */
class BiasCrop(private val verticalBias: Float, private val horizontalBias: Float) : BitmapTransformation() {
    /**
     * Lock whose lock and unlock calls do nothing and whose tryLock always succeeds. The else branch
     * of BITMAP_DRAWABLE_LOCK creates one of these.
     */
    private class NoLock : Lock {
        override fun lock() {}

        override fun lockInterruptibly() {
        }

        override fun tryLock(): Boolean {
            return true
        }

        override fun tryLock(time: Long, unit: TimeUnit): Boolean {
            return true
        }

        override fun unlock() {}

        override fun newCondition(): Condition {
            throw UnsupportedOperationException("Should not be called")
        }
    }

    /**
     * Bitmap.config can be null, and the pooled target then uses ARGB_8888.
     */
    private fun getSafeConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888


    private fun applyMatrix(inBitmap: Bitmap, targetBitmap: Bitmap, matrix: Matrix) {
        // With NoLock, lock and unlock return immediately, so only the listed models serialize
        // drawing here.
        BITMAP_DRAWABLE_LOCK.lock()
        try {
            val canvas = Canvas(targetBitmap)
            canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT)
            clear(canvas)
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock()
        }
    }

    /**
     * Detaches the target bitmap from the canvas once drawing is done.
     */
    private fun clear(canvas: Canvas) {
        canvas.setBitmap(null)
    }

    private fun biasedCrop(
        pool: BitmapPool,
        inBitmap: Bitmap,
        width: Int,
        height: Int,
        verticalBias: Float,
        horizontalBias: Float,
    ): Bitmap {
        val result: Bitmap
        val inWidth = inBitmap.width
        val inHeight = inBitmap.height
        // An input already at the target size is returned as is, and no pooled bitmap is taken.
        if (inWidth == width && inHeight == height) {
            return inBitmap
        }
        val matrix = Matrix() // matrix for transformation
        val widthRatio = width / inBitmap.width.toFloat()
        val heightRatio = height / inBitmap.height.toFloat()
        val scaleX: Float
        val scaleY: Float
        var dX = 0.0f
        var dY = 0.0f
        // Cross-multiplied aspect comparison that is true when the input is relatively wider, so
        // height sets the scale and the sides overflow. Example: 200x100 into 100x100 gives 20000
        // > 10000 and scale 1; with horizontalBias 0.5, dX = (100 - 200) * 0.5 = -50, shifting
        // half of the 100-pixel excess off the left.
        if (inBitmap.width * height > inBitmap.height * width) {
            scaleX = heightRatio
            scaleY = height / inBitmap.height.toFloat()
            dX = (width - inBitmap.width * scaleX) * horizontalBias
        } else {
            // The input is relatively taller or has an equal ratio, so width sets the scale and dY
            // moves the image up by verticalBias of the vertical excess.
            scaleX = widthRatio
            scaleY = width / inBitmap.width.toFloat()
            dY = (height - inBitmap.height * scaleY) * verticalBias
        }
        matrix.setScale(scaleX, scaleY)
        // The translation runs after scaling, in output pixels, and each offset becomes whole
        // pixels by adding 0.5 and truncating.
        matrix.postTranslate((dX + 0.5).toInt().toFloat(), (dY + 0.5).toInt().toFloat())

        val safeConfig: Bitmap.Config = getSafeConfig(inBitmap)
        result = pool.get(width, height, safeConfig)
        // Copies the input's hasAlpha flag onto the result before drawing.
        TransformationUtils.setAlpha(inBitmap, result)

        applyMatrix(inBitmap, result, matrix)
        return result
    }

    companion object {
        /**
         * Dithering and bitmap filtering smooth the scaled draw.
         */
        private const val PAINT_FLAGS: Int = Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG
        private const val ID: String = "com.bumptech.glide.load.resource.bitmap.CenterCrop"
        private val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)
        private val MODELS_REQUIRING_BITMAP_LOCK = listOf("XT1097", "XT1085")
        /**
         * Picked once, when the companion is initialised, by matching Build.MODEL against the
         * list.
         */
        private val BITMAP_DRAWABLE_LOCK: Lock = if (MODELS_REQUIRING_BITMAP_LOCK.contains(Build.MODEL)) {
            ReentrantLock()
        } else {
            NoLock()
        }
        private val DEFAULT_PAINT = Paint(PAINT_FLAGS)

    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return biasedCrop(pool, toTransform, outWidth, outHeight, verticalBias, horizontalBias)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Eight bytes follow the ID bytes: vertical bias, then horizontal bias, each as a 4-byte
        // float.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(verticalBias).putFloat(horizontalBias).array())
    }

    /**
     * Compares raw float bits, so NaN equals NaN and 0.0 differs from -0.0; hashCode mixes the
     * same bits, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean = other is BiasCrop &&
        other.verticalBias.toBits() == verticalBias.toBits() &&
        other.horizontalBias.toBits() == horizontalBias.toBits()

    override fun hashCode(): Int {
        return 31 * (31 * -599754482 + verticalBias.toBits()) + horizontalBias.toBits()
    }
}
