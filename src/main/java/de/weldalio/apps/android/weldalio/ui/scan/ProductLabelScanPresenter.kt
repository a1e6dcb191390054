/*
 * Drives the product-label scan screen: only codes of exactly 16 digits are accepted, and the
 * first code of each scanned batch is looked up through the product repository. If a variant has a
 * size carrying that barcode, the product detail screen for that variant is opened. The camera
 * preview, barcode overlay and permission hint follow the camera permission result. The
 * Completable returned for a batch completes after navigation, after the user confirms a not-found
 * dialog, or after other failures are logged.
 */
package de.weldalio.apps.android.weldalio.ui.scan

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Completable
import java.net.HttpURLConnection
import retrofit2.HttpException

class ProductLabelScanPresenter(
        val view: ScanContract.View,
        private val productRepository: ProductRepository) : BaseScanPresenter(view) {

    /**
     * Anchored at both ends, so "1234567890123456" matches while 15 or 17 digits, spaces or
     * letters do not.
     */
    private val regex = Regex("^[0-9]{16}$")

    init {
        // Registering in init hands the view this presenter as soon as it is constructed, so the
        // view can call back before anything else runs.
        view.setPresenter(this)
    }

    override fun onCameraPermissionGranted(granted: Boolean, fromRequest: Boolean) {
        // The hint is shown exactly when permission is missing, while the preview and overlay are
        // shown only when it is granted.
        view.showPermissionHint(!granted,
                R.string.scan_product_label_camera_permission_hint,
                R.string.scan_product_label_camera_permission_button)
        view.showCameraView(granted)
        view.showBarcodeOverlay(granted)
    }

    override fun stopOnSuccess() = false

    /**
     * A null barcode yields false without touching the regex.
     */
    override fun validateCode(barcode: String?) = barcode?.let { regex.matches(it) } ?: false

    override fun processBarcodes(barcodes: List<String>): Completable {
        // No branch below calls an error on the emitter, so the returned Completable finishes by
        // completing, at the latest when the user taps OK on the not-found dialog.
        return Completable.create { emitter ->
            val barcode = barcodes.firstOrNull()
            if (barcode != null) {
                // Only the first barcode is used; an empty list goes straight to the else branch
                // and completes.
                productRepository.subscribeForProductByBarcode(barcode)
                        .standardSubscription()
                        .subscribe({ product ->
                            val (variant, size) = product.variants
                                    .mapNotNull { variant ->
                                        val size = variant.sizes.find {
                                            it.barCode == barcode
                                        }
                                        if (size != null) Pair(variant, size) else null
                                    }
                                    .firstOrNull() ?: Pair(null, null)
                            if (variant != null) {
                                // With no context, nothing is started, but the emitter still
                                // completes below.
                                view.getContext()?.let { context ->
                                    val intent = IntentFactory(context).getShowNewProductDetailViewIntent(
                                            variant.productId,
                                            variant.id
                                    )
                                    view.startIntent(intent)
                                }
                            }
                            emitter.safeOnComplete()
                        }, { error ->
                            if ((error as? HttpException)?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                                view.showErrorMessage(
                                        R.string.error_dialog_title,
                                        R.string.product_not_found_error_message
                                ) { emitter.safeOnComplete() }
                            } else {
                                CrashReporter.logException(error)
                                emitter.safeOnComplete()
                            }
                        })
            } else {
                emitter.safeOnComplete()
            }
        }
    }
}
