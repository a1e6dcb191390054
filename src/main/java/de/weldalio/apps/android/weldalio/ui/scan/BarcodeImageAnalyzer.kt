/*
 * Decodes barcodes from CameraX frames with an ML Kit scanner and reports their raw values through
 * the inherited callbacks. Each frame is either closed at once when it has no media image, or
 * processed asynchronously and closed in the success or failure listener.
 */
package de.weldalio.apps.android.weldalio.ui.scan

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeImageAnalyzer(onSuccess: (List<String>) -> Unit, onFailure: (Exception) -> Unit) : BarcodeAnalyzer(onSuccess, onFailure) {
    /**
     * The scanner only reports QR, ITF and Code 128 codes; barcodes in other formats are not
     * returned.
     */
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_QR_CODE,
            Barcode.FORMAT_ITF,
            Barcode.FORMAT_CODE_128
        ).build()
    )
    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            // Processing is asynchronous, so the proxy stays open until a listener fires; CameraX
            // delivers no further frames to the analyzer until the current one is closed.
            scanner.process(image)
                .addOnSuccessListener {
                    // A frame with no barcodes calls nothing. Barcodes without a raw value are
                    // skipped, so onSuccess can receive an empty list when every barcode found
                    // lacks one.
                    if (it.size > 0) {
                        val values = arrayListOf<String>()
                        for (b in it) {
                            b.rawValue?.let { values.add(it) }
                        }
                        onSuccess(values)
                    }
                    imageProxy.close()
                }
                .addOnFailureListener {
                    onFailure(it)
                    imageProxy.close()
                }
        } else {
            // Closing frames that have no media image lets analysis move on to the next frame.
            imageProxy.close()
        }
    }
}
