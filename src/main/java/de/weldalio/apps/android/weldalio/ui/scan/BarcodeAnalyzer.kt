/*
 * Base CameraX analyzer that holds the two callbacks subclasses call, one with the decoded barcode
 * strings of a frame and one with a scan error.
 */
package de.weldalio.apps.android.weldalio.ui.scan

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

abstract class BarcodeAnalyzer (
    val onSuccess: (List<String>) -> Unit,
    val onFailure: (Exception) -> Unit
) : ImageAnalysis.Analyzer {

    abstract override fun analyze(imageProxy: ImageProxy)
}
