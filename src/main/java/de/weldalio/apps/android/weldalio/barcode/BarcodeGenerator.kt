/*
 * Renders a ZXing barcode into an ARGB_8888 Bitmap. encodeAsBitmap encodes the contents into a
 * BitMatrix, copies it row by row into a pixel array and hands that array to the bitmap in one
 * call. An encoding failure reported as IllegalArgumentException is logged and yields null.
 */
package de.weldalio.apps.android.weldalio.barcode

import com.google.zxing.common.BitMatrix
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.util.EnumMap

class BarcodeGenerator {
    companion object Factory {
        private const val WHITE: Int = -0x1
        private const val BLACK: Int = -0x1000000

        fun encodeAsBitmap(
            contents: String,
            format: BarcodeFormat,
            imgWidth: Int,
            imgHeight: Int
        ): Bitmap? {
            val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A margin of 0 adds no quiet zone around the code, so any needed border must come
            // from the layout.
            hints[EncodeHintType.MARGIN] = 0

            val writer = MultiFormatWriter()
            val result: BitMatrix
            try {
                result = writer.encode(contents, format, imgWidth, imgHeight, hints)!!
            } catch (e: IllegalArgumentException) {
                CrashReporter.logException(e)
                return null
            }
            // The bitmap size is taken from the matrix, which may differ from the requested
            // imgWidth and imgHeight.
            val width = result.width
            val height = result.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Pixels are stored row-major: with width 4, module (x=1, y=2) lands at index
                // 2*4+1 = 9.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (result.get(x, y)) BLACK else WHITE
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }
    }
}
