/*
 * Glide bitmap transformation that draws the loaded image onto a dark gray canvas sized like a
 * parent area, at an offset. The bitmap's width is taken to stand for width, and the scale this
 * gives is applied to the parent size and to x and y. Equality, hashCode and the disk cache key
 * all cover the same six values, so Glide's caches treat transformations with equal values as the
 * same.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

import kotlin.math.ceil

class ResizeTransformation(
	val x: Float,
	val y: Float,
	val width: Int,
	val height: Int,
	private val parentWidth: Int,
	private val parentHeight: Int
) : BitmapTransformation() {

	companion object {

		private const val ID = "de.weldalio.android.ResizeTransformation"
	}

	override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

		//scale to cropwidth
		val scale = toTransform.width / width.toFloat()

		// For example, a 600px-wide bitmap with width 300 gives scale 2, so a 500x800 parent
		// becomes a 1000x1600 canvas and x = 10 is drawn at 20.
		val parentScaledWidth = ceil(parentWidth*scale).toInt()
		val parentScaledHeight = ceil(parentHeight*scale).toInt()

		//get new bitmap for background
		val bitmap = Bitmap.createBitmap(parentScaledWidth, parentScaledHeight, Bitmap.Config.ARGB_8888)

		//create canvas on top op bitmap
		val canvas = Canvas(bitmap)
		canvas.drawColor(Color.DKGRAY)

		//scale x/y and draw;
		canvas.drawBitmap(toTransform, x * scale, y * scale, null)

		return bitmap
	}

	override fun updateDiskCacheKey(messageDigest: MessageDigest) {
		messageDigest.update(("$ID;$x;$y;$width;$height;$parentWidth;$parentHeight").toByteArray())
	}

	override fun equals(other: Any?): Boolean {
		return other is ResizeTransformation &&
				other.x == x && other.y == y &&
				other.width == width && other.height == height &&
				other.parentWidth == parentWidth && other.parentHeight == parentHeight
	}

	override fun hashCode(): Int {
		return listOf(ID, x, y, width, height, parentWidth, parentHeight).hashCode()
	}
}
