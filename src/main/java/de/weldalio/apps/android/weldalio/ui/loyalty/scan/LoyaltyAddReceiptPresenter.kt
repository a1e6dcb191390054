/*
 * Checks receipt codes and submits the first scanned one to the loyalty backend, turning the
 * result into a Completable. processBarcodes needs a session token on the stored customer and then
 * calls addReceipt. On success it completes and shows a dialog that closes the view. A 400 with an
 * already-added body, a 404 or a 500 shows an error dialog whose dismissal completes the
 * Completable; any other failure is passed on as an error. Each handled outcome is tracked under
 * LO_BON_SCAN, and camera permission results update the view before going to the constructor
 * callback.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan

import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReceiptErrorBody
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReceiptErrorType
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.scan.BaseScanPresenter
import de.weldalio.apps.android.weldalio.ui.scan.ScanContract
import io.reactivex.rxjava3.core.Completable
import java.net.HttpURLConnection
import retrofit2.HttpException

open class LoyaltyAddReceiptPresenter(
    private val view: ScanContract.View,
    private val onPermissionGranted: (Boolean, Boolean) -> Unit,
    private val customerRepository: CustomerRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val moshi: Moshi
) : BaseScanPresenter(view) {

    // Receipt codes consist of at least 24 digits
    private val validationRegex = Regex("^[0-9]{24,}$")

    init {
        // Registers with the view while this object is being constructed, so the view can reach
        // the presenter as soon as it exists.
        view.setPresenter(this)
    }

    /**
     * Null is rejected; otherwise the whole string must be digits only and at least 24 long, so 24
     * digits pass while 23 digits, or 30 digits with one letter, fail.
     */
    override fun validateCode(barcode: String?) = when (barcode) {
        null -> false
        else -> validationRegex.find(barcode) != null
    }

    /**
     * Barcodes that got a 404 or 500 answer are appended here.
     */
    private val processedBarcodes = mutableListOf<String>()

    override fun stopOnSuccess() = true

    /**
     * Only the first barcode is handled; an empty list completes at once without a network call.
     */
    override fun processBarcodes(barcodes: List<String>) = Completable.create { emitter ->
        val barcode = barcodes.firstOrNull()
        if (barcode != null) {
            // Blocks the subscribing thread until the customer repository emits its first
            // customer.
            val customer = customerRepository.loadCustomer().blockingFirst()
            val sessionToken = customer.session?.token
            // Without a session token no request is sent and the Completable fails.
            if (sessionToken == null) {
                emitter.safeOnError(IllegalStateException("user has no session token"))
            } else {
                // On success the Completable completes before the dialog appears; dismissing the
                // dialog only closes the view. The earned points become the text's single format
                // argument.
                loyaltyRepository.addReceipt(barcode).standardSubscription().subscribe({ result ->
                    emitter.safeOnComplete()
                    view.showSuccessMessage(
                        R.string.loyalty_scan_receipt_success_title,
                        R.string.loyalty_scan_receipt_success_text, arrayOf(result.pointsForRevenue.toString())
                    ) {
                        view.close()
                    }
                    analyticsRepository.trackSelectContentEvent(
                        AnalyticsEventType.LO_BON_SCAN,
                        "success"
                    )
                }, { error ->
                    if (error is HttpException) {
                        when (error.code()) {
                            HttpURLConnection.HTTP_BAD_REQUEST -> {
                                // A 400 is handled only when its error body can be read; with no
                                // body the elvis branch fails with the original HttpException.
                                error.response()?.errorBody()?.string()?.let { json ->
                                    val adapter = moshi.adapter(LoyaltyReceiptErrorBody::class.java)
                                    try {
                                        val errorBody = adapter.fromJson(json)
                                        // A null parse result makes the !! throw inside the try,
                                        // so it ends in the catch like a JSON parsing failure.
                                        if (errorBody!!.error == LoyaltyReceiptErrorType.ALREADY_ADDED_RECEIPT) {
                                            view.showErrorMessage(
                                                R.string.loyalty_add_receipt_limit_exhausted_title,
                                                R.string.loyalty_add_receipt_limit_exhausted_message
                                            ) {
                                                // Completion waits for the user to dismiss the
                                                // dialog, so the scan stays pending while it is
                                                // shown.
                                                emitter.safeOnComplete()
                                            }
                                            // The enum constant's name is the analytics label.
                                            analyticsRepository.trackSelectContentEvent(
                                                AnalyticsEventType.LO_BON_SCAN,
                                                errorBody.error.name
                                            )
                                        } else {
                                            // Any other error type in a 400 body is forwarded as
                                            // the HTTP error.
                                            emitter.safeOnError(error)
                                        }
                                    } catch (e: Exception) {
                                        emitter.safeOnError(e)
                                    }
                                } ?: emitter.safeOnError(error)
                            }
                            // 404 and 500 differ only in message and label: each records the
                            // barcode, shows an error dialog that completes on dismissal, and
                            // tracks the outcome.
                            HttpURLConnection.HTTP_NOT_FOUND -> {
                                processedBarcodes.add(barcode)
                                view.showErrorMessage(
                                    R.string.loyalty_scan_receipt_error_title, R.string.loyalty_add_receipt_not_found_message
                                ) {
                                    emitter.safeOnComplete()
                                }
                                analyticsRepository.trackSelectContentEvent(
                                    AnalyticsEventType.LO_BON_SCAN,
                                    "not found"
                                )
                            }
                            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                                processedBarcodes.add(barcode)
                                view.showErrorMessage(
                                    R.string.loyalty_scan_receipt_error_title,
                                    R.string.loyalty_scan_receipt_error_text
                                ) {
                                    emitter.safeOnComplete()
                                }
                                analyticsRepository.trackSelectContentEvent(
                                    AnalyticsEventType.LO_BON_SCAN,
                                    "undefined error"
                                )
                            }
                            else -> emitter.safeOnError(error)
                        }
                    } else {
                        emitter.safeOnError(error)
                    }
                })
            }
        } else {
            emitter.safeOnComplete()
        }
    }

    /**
     * Shows the camera when granted and the hint when not, then hands both flags unchanged to
     * onPermissionGranted.
     */
    override fun onCameraPermissionGranted(granted: Boolean, fromRequest: Boolean) {
        view.showCameraView(granted)
        view.showPermissionHint(
            !granted,
            R.string.scan_product_label_camera_permission_hint,
            R.string.scan_product_label_camera_permission_button
        )
        onPermissionGranted(granted, fromRequest)
    }
}
